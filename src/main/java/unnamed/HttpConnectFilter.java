package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import zalroto.zalroto.service.FilterService;

import java.util.ArrayList;
import java.util.Arrays;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.http.HttpMethod;
import org.jboss.netty.handler.codec.http.HttpRequest;

public final class HttpConnectFilter {
    public final HttpRequest request;
    public final ProxyHandler handler;
    public final ChannelHandlerContext context;

    public HttpConnectFilter(ProxyHandler handler, HttpRequest request, ChannelHandlerContext context) {
        this.handler = handler;
        this.request = request;
        this.context = context;
    }

    /**
     * Each return on a forwarding path follows a forwardConnect call. Each blocking path returns
     * the input future without that call, so the tunnel is not forwarded.
     */
    public ChannelFuture filterConnect(ChannelFuture channelFuture) {
        if (this.request.getMethod() != HttpMethod.CONNECT) {
            // The only path that returns a new future: the written request's future, with a
            // WriteCompleteListener attached.
            ChannelFuture clientFuture = channelFuture.getChannel().write(this.request);
            clientFuture.addListener(new WriteCompleteListener(this));
            return clientFuture;
        }
        // Filtering applies only when services are started and the "filter" setting is on;
        // otherwise the tunnel is forwarded as is.
        if (!AppSettings.isServicesStarted() || !AppSettings.getBoolean("filter")) {
            ProxyHandler.forwardConnect(this.handler, this.context, this.request, channelFuture.getChannel());
            return channelFuture;
        }
        String host = this.request.getHeader("Host");
        if (host == null || host.length() == 0) {
            ProxyHandler.forwardConnect(this.handler, this.context, this.request, channelFuture.getChannel());
            return channelFuture;
        }
        // a tunnel's Host names its port, which the checks below leave out
        host = host.replaceAll(":\\d+$", "");
        Context context = AppSettings.context;
        // Checks readiness only until it first succeeds. After that, firstRun stays true and later
        // requests skip the check.
        if (!FilterService.firstRun) {
            if (!AppUtils.isFilterReady()) {
                ProxyHandler.forwardConnect(this.handler, this.context, this.request, channelFuture.getChannel());
                return channelFuture;
            }
            FilterService.firstRun = true;
        }
        String lowerCase = host.toLowerCase();
        String userAgent = this.request.getHeader("User-Agent");
        if (userAgent == null) {
            ProxyHandler.forwardConnect(this.handler, this.context, this.request, channelFuture.getChannel());
            return channelFuture;
        }
        // Only user agents starting with Mozilla/5.0 or Opera/ are filtered; empty or other agents
        // are forwarded unchecked.
        if (userAgent.length() == 0 || !(userAgent.startsWith("Mozilla/5.0") || userAgent.startsWith("Opera/"))) {
            ProxyHandler.forwardConnect(this.handler, this.context, this.request, channelFuture.getChannel());
            return channelFuture;
        }
        String[] safeHosts = AppConfigDefaults.SAFE_HOSTS;
        // Exact match against the whole lowercased host with its port removed, so a subdomain of a
        // safe host does not match here.
        if (Arrays.asList(safeHosts).contains(lowerCase)) {
            ProxyHandler.forwardConnect(this.handler, this.context, this.request, channelFuture.getChannel());
            return channelFuture;
        }
        String alternateDomain = "";
        // .mobi hosts are looked up under .com first, then under .mobi
        if (lowerCase.endsWith(".mobi")) {
            // For example, m.site.mobi becomes m.site.com for the checks, and m.site.mobi is kept
            // for the second pass.
            String comDomain = lowerCase.replaceAll("mobi$", "com");
            alternateDomain = lowerCase;
            lowerCase = comDomain;
        }
        // the host, its www. form and each parent domain, without the bare top-level domain
        ArrayList<String> subdomains = new ArrayList<>();
        subdomains.add(lowerCase);
        if (!lowerCase.startsWith("www.")) {
            subdomains.add("www." + lowerCase);
        }
        String remainingDomain = lowerCase;
        while (remainingDomain.contains(".")) {
            remainingDomain = remainingDomain.substring(remainingDomain.indexOf(".") + 1);
            subdomains.add(remainingDomain);
        }
        subdomains.remove(subdomains.size() - 1);
        if (alternateDomain.length() > 0) {
            subdomains.add(alternateDomain);
            if (!alternateDomain.startsWith("www.")) {
                subdomains.add("www." + alternateDomain);
            }
            while (alternateDomain.contains(".")) {
                alternateDomain = alternateDomain.substring(alternateDomain.indexOf(".") + 1);
                subdomains.add(alternateDomain);
            }
            subdomains.remove(subdomains.size() - 1);
        }
        // Loads both lists when either is missing; the loop below reads them without further null
        // checks.
        if (FilterService.whiteListHosts == null || FilterService.blackListHosts == null) {
            FilterService.loadSiteLists();
        }
        // Candidates are checked most specific first, and the first match decides. The white
        // list forwards. Then, unless whitelist-only applies, the black list blocks, allowedHosts
        // forwards and categoryBlockedHosts blocks.
        for (int i = 0; i < subdomains.size(); ++i) {
            String subdomain = subdomains.get(i);
            for (int j = 0; j < FilterService.whiteListHosts.size(); ++j) {
                if (subdomain.equals(FilterService.whiteListHosts.get(j).toLowerCase()) || StringUtils.concat("www.", subdomain).equals(FilterService.whiteListHosts.get(j).toLowerCase())) {
                    ProxyHandler.forwardConnect(this.handler, this.context, this.request, channelFuture.getChannel());
                    return channelFuture;
                }
            }
            // whitelist_only suppresses the black list and both caches only for apps that are
            // neither school nor student builds.
            if (!AppSettings.getBoolean("whitelist_only") || AppSettings.isSchoolApp || AppSettings.isStudentApp) {
                for (int j = 0; j < FilterService.blackListHosts.size(); ++j) {
                    if (subdomain.equals(FilterService.blackListHosts.get(j).toLowerCase()) || StringUtils.concat("www.", subdomain).equals(FilterService.blackListHosts.get(j).toLowerCase())) {
                        return channelFuture;
                    }
                }
                if (FilterService.allowedHosts.contains(subdomain)) {
                    ProxyHandler.forwardConnect(this.handler, this.context, this.request, channelFuture.getChannel());
                    return channelFuture;
                }
                if (FilterService.categoryBlockedHosts.contains(subdomain)) {
                    return channelFuture;
                }
            }
        }
        // After no list matched: school and student apps block only when whitelist_only is on
        // during restricted time, and other apps block whenever whitelist_only is on.
        if (AppSettings.isSchoolApp || AppSettings.isStudentApp) {
            if (FilterService.restrictedTimeActive && AppSettings.getBoolean("whitelist_only")) {
                return channelFuture;
            }
        } else if (AppSettings.getBoolean("whitelist_only")) {
            return channelFuture;
        }
        String hostLower = host.toLowerCase();
        // Hosts containing "proxy", and on devices other than Kindle Fire or Nook the listed store
        // and search hosts, fall through to the final return, unforwarded and uncached.
        if (!(AppSettings.isKindleFire || AppSettings.isNook ? hostLower.contains("proxy") : (hostLower.contains("market.android.com") || hostLower.contains("play.google.com") || hostLower.contains("encrypted.google.com") || hostLower.contains("proxy")))) {
            for (int i = 0; i < AppConfigDefaults.POPULAR_DOMAINS.length; ++i) {
                // A suffix match, so any host ending in a popular domain is forwarded without a
                // lookup.
                if (hostLower.endsWith(AppConfigDefaults.POPULAR_DOMAINS[i])) {
                    ProxyHandler.forwardConnect(this.handler, this.context, this.request, channelFuture.getChannel());
                    return channelFuture;
                }
            }
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            // No active network means the request is left unforwarded and nothing is cached.
            if (networkInfo == null) {
                return channelFuture;
            }
            // When the network is known but not connected, the lookup is skipped and the host is
            // cached as allowed below.
            if (networkInfo.isConnected()) {
                String tableName = AppUtils.decode("goy_cbeabtencul00");
                String accessKey = AppUtils.decode("NXNWOWKF8VH1NJKXPVTH");
                String secretKey = AppUtils.decode("bvgWSEpMQnD5iFhFiEUSwi1qESZUJOICQ15oJ46y");
                Credentials credentials = new Credentials(accessKey, secretKey);
                ClientConfig clientConfig = new ClientConfig();
                // The table is queried over HTTPS.
                clientConfig.protocol = Protocol.HTTPS;
                Client client = new Client(credentials, clientConfig);
                StringBuilder conditionBuilder = new StringBuilder();
                for (int i = 0; i < subdomains.size(); ++i) {
                    String site = subdomains.get(i);
                    if (!site.endsWith(".mobi")) {
                        // quotes inside a quoted value are doubled
                        String quotedSite = site.replace("'", "''");
                        if (i == 0) {
                            conditionBuilder.append(" `site` = '" + quotedSite + "'");
                        } else {
                            conditionBuilder.append(" OR `site` = '" + quotedSite + "'");
                        }
                    }
                }
                // One row is enough, since any match blocks.
                String query = "select itemName() from `" + tableName + "` where" + conditionBuilder.toString() + " limit 1";
                if (client.select(new Query(query)).getItems().size() > 0) {
                    // Caches the most specific candidate, so the loop above blocks later requests
                    // for this host without querying.
                    FilterService.categoryBlockedHosts.add(subdomains.get(0));
                    return channelFuture;
                }
            }
            // Caches the lowercased Host without its port, not the .com form used for .mobi hosts.
            FilterService.allowedHosts.add(hostLower);
            ProxyHandler.forwardConnect(this.handler, this.context, this.request, channelFuture.getChannel());
            return channelFuture;
        }
        return channelFuture;
    }
}

/*
 * Runs on each proxied HTTP request and reports a decision through FilterService.setMode, passing
 * a numeric mode plus an optional domain and message. When the safesearch setting is on, it first
 * rewrites search-engine URIs. It then expands the host into candidate names and checks them
 * against whitelist, blacklist, and the cached allowed and category-blocked sets, all held as
 * static state on FilterService. Requests that get past those checks go through host keyword
 * matching, fixed safe, popular and blocked lists, and finally a remote category query whose
 * outcome is cached in the shared sets.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import zalroto.zalroto.service.FilterService;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jboss.netty.handler.codec.http.HttpRequest;

public class ProxyRequestFilter implements RequestFilter {
	public final FilterService context;

	public ProxyRequestFilter(FilterService context) {
		this.context = context;
	}

	@Override
	public void filter(HttpRequest request) {
		// The first request initializes FilterService. Until AppUtils.isReady() holds, every
		// request gets mode 2 and firstRun stays false, so initialization is attempted again on
		// the next request.
		if (!FilterService.firstRun) {
			FilterService.initialize();
			if (!AppUtils.isReady()) {
				FilterService.setMode(2, "", "");
				return;
			}
			FilterService.firstRun = true;
		}

		String userAgent = request.getHeader("User-Agent");
		String domain = request.getHeader("Host").toLowerCase();
		String uri = request.getUri();
		String lowerUri = uri.toLowerCase();
		String referer = request.getHeader("referer") != null ? request.getHeader("referer") : "";

		// A page already recorded by an earlier keyword block (host plus raw URI) gets mode 0 at
		// once while realtime filtering is on.
		if (FilterService.realtimeFilter && FilterService.keywordBlockedPages.contains(domain + uri)) {
			FilterService.setMode(0, domain, "");
			return;
		}


		String original = "";

		// a .mobi host is checked as .com and under its own name
		if (domain.endsWith(".mobi")) {
			original = domain;
			// For example, m.site.mobi becomes m.site.com, and original keeps m.site.mobi for the
			// second expansion below.
			domain = domain.replaceAll("mobi$", "com");
		}

		// A request whose user agent is missing, empty, or starts with neither Mozilla/5.0 nor
		// Opera/ gets mode 2 and skips every later check.
		if (userAgent == null || userAgent.length() == 0 || !(userAgent.startsWith("Mozilla/5.0") || userAgent.startsWith("Opera/"))) {
			FilterService.setMode(2, "", "");
			return;
		}

		if (uri.equals("/favicon.ico")) {
			FilterService.setMode(2, "", "");
			return;
		}


		if (AppSettings.getBoolean("safesearch")) {
			if (FilterService.realtimeFilter && (domain.equalsIgnoreCase("google.com") || domain.equalsIgnoreCase("www.google.com") || domain.matches("^www\\.google\\.co\\.[a-zA-Z]{2}$") || domain.matches("^google\\.co\\.[a-zA-Z]{2}$"))) {
				if (uri.equals("/") || uri.length() == 0) {
					String safe_uri = "/search?safe=strict&complete=0";
					request.setUri(safe_uri);
				} else if (lowerUri.startsWith("/webhp?") && !lowerUri.matches(".*[&?#]q=[^&]+.*")) {
					String safe_uri = "/webhp?safe=strict&complete=0";
					request.setUri(safe_uri);
				} else if (lowerUri.startsWith("/m?") && !lowerUri.matches(".*[&?#]q=[^&]+.*")) {
					String safe_uri = "/m?safe=strict&complete=0";
					request.setUri(safe_uri);
				} else if (lowerUri.startsWith("/search?") && !lowerUri.matches(".*[&?#]q=[^&]+.*")) {
					String safe_uri = "/search?safe=strict&complete=0";
					request.setUri(safe_uri);
				}
			}

			// Google hosts whose URI carries a q or as_q value have safe, as_qdr and complete
			// parameters stripped, then safe=strict is reinserted right after the "?".
			if (domain.matches("[.a-z0-9_%+-]*google\\.[a-z0-9.]+$") && (lowerUri.matches(".*[&?#]q=[^&]+.*") || lowerUri.matches(".*[&?#]as_q=[^&]+.*"))) {
				// Only parameters followed by "&" are removed; for example,
				// /search?q=a&safe=off&num=5 becomes /search?q=a&num=5.
				uri = uri.replaceAll("\\?safe=[a-zA-Z]+&", "?");
				uri = uri.replaceAll("&safe=[a-zA-Z]+&", "&");

				uri = uri.replaceAll("&as_qdr=[a-zA-Z]+&", "&");

				uri = uri.replaceAll("\\?as_qdr=[a-zA-Z]+&", "?");

				uri = uri.replaceAll("&complete=\\d+&", "&");
				uri = uri.replaceAll("\\?complete=\\d+&", "?");

				if (FilterService.realtimeFilter && (uri.startsWith("/search?") || uri.startsWith("/webhp?") || uri.startsWith("/m?"))) {
					// For example, /search?q=cats becomes /search?safe=strict&complete=0&q=cats.
					// Only the request is updated; the local uri stays in its stripped form for
					// the host checks below.
					String safeUri = uri.substring(0, uri.indexOf("?") + 1) + "safe=strict&complete=0&" + uri.substring(uri.indexOf("?") + 1);
					request.setUri(safeUri);
					// While FilterService reports Google search as active, the rewritten request
					// gets mode 2 and skips keyword matching.
					if (FilterService.isGoogleSearchActive()) {
						FilterService.setMode(2, "", "");
						return;
					}

					try {
						// One pattern finds a q value followed by "&" and the other finds one at
						// the end; both run on the URL-decoded URI.
						Pattern pattern = Pattern.compile("[&?#]q=([^&]+)&");
						Pattern pattern2 = Pattern.compile("[&?#]q=([^&]+)$");
						Matcher matcher = pattern.matcher(URLDecoder.decode(uri, "UTF-8"));
						Matcher matcher2 = pattern2.matcher(URLDecoder.decode(uri, "UTF-8"));

						boolean found1 = matcher.find();
						boolean found2 = matcher2.find();
						if (found1 || found2) {
							String keyword;
							// The query is lowercased, every non-word character becomes a space,
							// and a space is added at each end. For example, q=Red+Car decodes to
							// "red car" and becomes " red car ".
							if (found1)
								keyword = " " + matcher.group(1).toString().toLowerCase().replaceAll("\\W", " ") + " ";
							else
								keyword = " " + matcher2.group(1).toString().toLowerCase().replaceAll("\\W", " ") + " ";

							Collection<KeywordMatch> matches = SqlStore.keywordMatcher.match(keyword);
							ArrayList<String> keywords = new ArrayList<String>();
							// filter out any duplicates
							for (KeywordMatch match : matches) {
								String element = match.getKeyword();
								if (!keywords.contains(element)) {
									keywords.add(element);
								}
							}
							// Any distinct keyword match gives mode 0 with a message and records
							// host plus URI, so the check at the top rejects the page next time
							// without matching again.
							if (keywords.size() > 0) {
								FilterService.setMode(0, "", "<p>Blocked due to keywords</p>");
								FilterService.keywordBlockedPages.add(domain + uri);
								return;
							}
						}
					} catch (Exception e) {
						// A failure while decoding or matching also gives mode 0 for the domain.
						e.printStackTrace();
						FilterService.setMode(0, domain, "");
						return;
					}
				} else {
					// Other Google paths that carry a query only get safe=strict inserted after
					// the "?".
					String safeUri = uri.substring(0, uri.indexOf("?") + 1) + "safe=strict&" + uri.substring(uri.indexOf("?") + 1);
					request.setUri(safeUri);
				}
			} else if (domain.matches("[.a-z0-9_%+-]*yahoo.[a-z0-9.]+$") && (uri.matches(".*[&?#]p=[^&]+.*") || uri.matches(".*[&?#]P=[^&]+.*"))) {
				request.setUri(uri.substring(0, uri.indexOf("?") + 1) + "vm=r&" + uri.substring(uri.indexOf("?") + 1));
			} else if (domain.matches("[.a-z0-9_%+-]*bing.[a-z0-9.]+$") && (uri.matches(".*[&?#]q=[^&]+.*") || uri.matches(".*[&?#]Q=[^&]+.*"))) {
				request.setUri(uri.substring(0, uri.indexOf("?") + 1) + "adlt=strict&" + uri.substring(uri.indexOf("?") + 1));
			}
		}

		List<String> domains = new ArrayList<String>();
		domains.add(domain);

		if (!domain.startsWith("www.")) {
			domains.add("www." + domain);
		}

		// after this loop suffix holds the last label of the host
		String suffix = domain;
		while (suffix.contains(".")) {
			suffix = suffix.substring(suffix.indexOf(".") + 1);
			domains.add(suffix);
		}

		domains.remove(domains.size() - 1);

		if (original.length() > 0) {
			domains.add(original);
			if (!original.startsWith("www.")) {
				domains.add("www." + original);
			}
			while (original.contains(".")) {
				original = original.substring(original.indexOf(".") + 1);
				domains.add(original);
			}

			domains.remove(domains.size() - 1);
		}


		for (int i = 0; i < domains.size(); i++) {
			String subdomain = domains.get(i).toLowerCase();
			String subdomainUri = subdomain + uri;
			subdomainUri = subdomainUri.toLowerCase();

			for (int j = 0; j < FilterService.whiteListHosts.size(); j++) {
				if (subdomainUri.startsWith(FilterService.whiteListHosts.get(j).toLowerCase()) || ("www." + subdomainUri).startsWith(FilterService.whiteListHosts.get(j).toLowerCase())) {
					FilterService.setMode(2, "", "");
					FilterService.setActiveDomain(FilterService.whiteListHosts.get(j).toLowerCase());
					return;
				}
			}

			// Blacklist, cached allowed hosts and cached category-blocked hosts are skipped only
			// when whitelist_only is on in an app that is neither school nor student.
			if (!AppSettings.getBoolean("whitelist_only") || AppSettings.isSchoolApp || AppSettings.isStudentApp) {
				for (int j = 0; j < FilterService.blackListHosts.size(); j++) {
					if (subdomainUri.startsWith(FilterService.blackListHosts.get(j).toLowerCase()) || ("www." + subdomainUri).startsWith(FilterService.blackListHosts.get(j).toLowerCase())) {
						FilterService.setMode(0, domain, "");
						return;
					}
				}

				if (FilterService.allowedHosts.contains(subdomain)) {
					FilterService.setMode(3, "", "");
					return;
				}

				if (FilterService.categoryBlockedHosts.contains(subdomain)) {
					FilterService.setMode(0, domain, "");
					return;
				}
			}
		}

		// With whitelist_only on, school and student apps block only during restricted time, while
		// other apps always block. In both cases the block is skipped when the active domain is
		// non-empty and the referer contains it.
		if (AppSettings.isSchoolApp || AppSettings.isStudentApp) {
			if (FilterService.restrictedTimeActive && AppSettings.getBoolean("whitelist_only") && (!referer.contains(FilterService.getActiveDomain()) || FilterService.getActiveDomain().length() <= 0)) {
				FilterService.setMode(0, domain, "");
				return;
			}
		} else {
			if (AppSettings.getBoolean("whitelist_only") && (!referer.contains(FilterService.getActiveDomain()) || FilterService.getActiveDomain().length() <= 0)) {
				FilterService.setMode(0, domain, "");
				return;
			}
		}

		// suffix now holds the last host label, for example com. A label in SAFE_HOSTS gets mode
		// 2, and one ending in xxx or containing proxy gets mode 0.
		if (Arrays.asList(AppConfigDefaults.SAFE_HOSTS).contains(suffix)) {
			FilterService.setMode(2, "", "");
			return;
		}

		if (suffix.endsWith("xxx")) {
			FilterService.setMode(0, domain, "");
			return;
		}

		if (suffix.contains("proxy")) {
			FilterService.setMode(0, domain, "");
			return;
		}


		// Host and URI are read again from the request, so hostUri includes any safe-search
		// rewrite, unlike the uri used for the list checks above.
		String hostHeader = request.getHeader("Host").toLowerCase();
		String requestUri = request.getUri();
		String hostUri = hostHeader + requestUri;

		if (FilterService.realtimeFilter) {
			try {
				// Host labels are matched as separate words; for example, shop.example.com becomes
				// " shop example com ".
				String keyword = " " + hostHeader.replaceAll("\\.", " ") + " ";
				Collection<KeywordMatch> matches = SqlStore.keywordMatcher.match(keyword);
				ArrayList<String> keywords = new ArrayList<String>();
				// filter out any duplicates
				for (KeywordMatch match : matches) {
					String element = match.getKeyword();
					if (!keywords.contains(element)) {
						keywords.add(element);
					}
				}
				if (keywords.size() > 0) {
					FilterService.setMode(0, "", "<p>Blocked due to keywords</p>");
					FilterService.keywordBlockedPages.add(hostHeader + requestUri);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				FilterService.setMode(0, domain, "");
				return;
			}
		}

		// A host ending in any POPULAR_DOMAINS entry gets mode 3 with no remote query and nothing
		// cached.
		for (int i = 0; i < AppConfigDefaults.POPULAR_DOMAINS.length; i++) {
			if (hostHeader.endsWith(AppConfigDefaults.POPULAR_DOMAINS[i])) {
				FilterService.setMode(3, "", "");
				return;
			}
		}

		for (int i = 0; i < AppConfigDefaults.BLOCKED_URLS.length; i++) {
			if (hostUri.startsWith(AppConfigDefaults.BLOCKED_URLS[i]) || hostUri.startsWith("www." + AppConfigDefaults.BLOCKED_URLS[i])) {
				FilterService.setMode(0, domain, "");
				return;
			}
		}

		// No active network gives mode 1. A network that exists but is not connected skips the
		// query, so it gets mode 3 and the host is cached as allowed.
		ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conman.getActiveNetworkInfo();
		if (info == null) {
			FilterService.setMode(1, "", "");
			return;
		} else {
			if (info.isConnected()) {
				String tablename = AppUtils.decode("goy_cbeabtencul00");
				// The table name and the client identity come from AppUtils.decode. The HTTPS
				// client is built once and kept in FilterService.categoryClient for later
				// requests.
				if (FilterService.categoryClient == null) {
					String identity = AppUtils.decode("NXVNVYRU7YA4AUEULMLN");
					String secret = AppUtils.decode("bvgWSEpMQnD5iFhFiEUSwi1qESZUJOICQ15oJ46y");

					Credentials credentials = new Credentials(identity, secret);
					ClientConfig config = new ClientConfig();
					config.setProtocol(Protocol.HTTPS);
					FilterService.categoryClient = new Client(credentials, config);
				}

				StringBuilder listBuilder = new StringBuilder();
				// Builds an OR chain of `site` = '...' conditions over every candidate except
				// .mobi names. The first candidate is never a .mobi name, because .mobi was
				// already rewritten to .com, so the chain always starts without OR.
				for (int i = 0; i < domains.size(); i++) {
					String site = domains.get(i);

					if (!site.endsWith(".mobi")) {
						// quotes are doubled so the host stays inside the string literal
						String quoted = site.replace("'", "''");
						if (i == 0) {
							listBuilder.append(" " + "`site` = '" + quoted + "'");
						} else {
							listBuilder.append(" OR " + "`site` = '" + quoted + "'");
						}
					}
				}

				String queryString = "select itemName() from `" + tablename + "` where" + listBuilder.toString() + " limit 1";
				Query query = new Query(queryString);
				// Any returned item blocks the request and caches the first candidate, so later
				// requests for that exact host are caught by the category-blocked set without a
				// query.
				if (FilterService.categoryClient.execute(query).getItems().size() > 0) {
					FilterService.categoryBlockedHosts.add(domains.get(0));
					FilterService.setMode(0, domain, "");
					return;
				}
			}
		}

		// A request that reaches this point gets mode 3, and its first candidate is cached so
		// later requests return early from the allowed-host check.
		FilterService.setMode(3, "", "");
		FilterService.allowedHosts.add(domains.get(0));
	}
}

package zalroto.zalroto.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.channel.socket.ClientSocketChannelFactory;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.jboss.netty.handler.codec.http.HttpChunkAggregator;
import org.jboss.netty.handler.codec.http.HttpRequestDecoder;
import org.jboss.netty.handler.codec.http.HttpResponseEncoder;

import unnamed.AppConfigDefaults;
import unnamed.AppSettings;
import unnamed.Client;
import unnamed.KeywordFilter;
import unnamed.KeywordIndex;
import unnamed.ProxyHandler;
import unnamed.ProxyRequestFilter;
import unnamed.SqlStore;
import zalroto.zalroto.e.SiteListData;

/**
 * The web filter: a local HTTP proxy on 127.0.0.1 (AppConfigDefaults.serverPort) whose
 * ProxyHandler runs ProxyRequestFilter, HttpConnectFilter and KeywordFilter. The static state
 * below is what those filters read and set; setMode records the decision for the request being
 * filtered.
 */
public class FilterService extends Service {
	public static volatile boolean isRunning = false;
	public static volatile boolean firstRun = false;
	public static volatile boolean realtimeFilter = false;
	public static volatile boolean restrictedTimeActive = false;

	/** White list hosts (pass) and black list hosts (block). */
	public static List<String> whiteListHosts;
	public static List<String> blackListHosts;
	/** host+uri blocked by keywords, hosts found allowed, hosts found in the category table. */
	public static final Set<String> keywordBlockedPages = Collections.synchronizedSet(new LinkedHashSet<String>());
	public static final Set<String> allowedHosts = Collections.synchronizedSet(new LinkedHashSet<String>());
	public static final Set<String> categoryBlockedHosts = Collections.synchronizedSet(new LinkedHashSet<String>());
	/** The category lookup client, made on first use. */
	public static Client categoryClient;
	/** Every open proxy connection, closed when the service stops. */
	public static final ChannelGroup channels = new DefaultChannelGroup("proxy");

	/** The last white-listed host visited; its pages and links pass. */
	public static volatile String activeDomain = "";

	public static final String[] blockedFileExtensions = new String[] {
			"jpg", "jpeg", "png", "gif", "bmp", "ico", "svg", "webp", "css", "js", "swf", "flv",
			"mp3", "mp4", "avi", "wav", "woff", "ttf", "zip", "apk", "pdf"
	};

	public static final String blockHtmlContent = "<html><head><title>Blocked</title></head><body>"
			+ "<h2>This page has been blocked by Zalroto.</h2>";

	/** 0 block, 1 no network, 2 pass without response filtering, 3 pass and filter the response. */
	public static int mode = 3;
	public static String blockedDomain = "";
	public static String blockMessage = "";

	/** Request bodies (uploads) are passed on whole, up to this size. */
	public static final int MAX_REQUEST_SIZE = 16 * 1024 * 1024;

	public ServerBootstrap bootstrap;
	public ClientSocketChannelFactory clientFactory;
	public Channel serverChannel;

	public static void setMode(int newMode, String domain, String message) {
		mode = newMode;
		blockedDomain = domain;
		blockMessage = message;
	}

	public static String getMode() {
		return String.valueOf(mode);
	}

	/** The page sent for a blocked request. */
	public static String blockPage() {
		return blockHtmlContent + (blockedDomain.length() > 0 ? "<p>" + TextUtils.htmlEncode(blockedDomain) + "</p>" : "") + blockMessage;
	}

	/** Whether searches pass without the keyword check; nothing in this build turns that on. */
	public static boolean isGoogleSearchActive() {
		return false;
	}

	public static void setActiveDomain(String name) {
		activeDomain = name;
	}

	public static String getActiveDomain() {
		return activeDomain;
	}

	/** Reads the settings and lists the filters use. */
	public static void initialize() {
		realtimeFilter = AppSettings.getBoolean("realtime_filter");
		KeywordIndex.instance.reset();
		loadSiteLists();
	}

	public static void loadSiteLists() {
		SqlStore store = SqlStore.getInstance(AppSettings.context);
		whiteListHosts = hosts(store.getSiteList("White List"));
		blackListHosts = hosts(store.getSiteList("Black List"));
	}

	private static List<String> hosts(List sites) {
		List<String> hosts = new ArrayList<String>();
		for (Object site : sites) {
			hosts.add(((SiteListData) site).getSite().trim().toLowerCase());
		}
		return Collections.synchronizedList(hosts);
	}

	/** Media and style responses, which pass even in whitelist-only mode. */
	public static boolean isWebResource(String contentType) {
		if (contentType == null) {
			return false;
		}
		String type = contentType.toLowerCase();
		return type.startsWith("image/") || type.startsWith("audio/") || type.startsWith("video/")
				|| type.startsWith("font/") || type.contains("css") || type.contains("javascript");
	}

	/** Forgets the caches so the lists and settings are read again on the next request. */
	public static void resetState() {
		firstRun = false;
		whiteListHosts = null;
		blackListHosts = null;
		keywordBlockedPages.clear();
		allowedHosts.clear();
		categoryBlockedHosts.clear();
		activeDomain = "";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// protection runs while this service does (also when the system restarts it)
		AppSettings.servicesStarted = true;
		resetState();
		final ProxyRequestFilter requestFilter = new ProxyRequestFilter(this);
		final KeywordFilter responseFilter = new KeywordFilter(this);
		clientFactory = new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
		bootstrap = new ServerBootstrap(new NioServerSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
		bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
			@Override
			public ChannelPipeline getPipeline() {
				return Channels.pipeline(new HttpRequestDecoder(), new HttpChunkAggregator(MAX_REQUEST_SIZE),
						new HttpResponseEncoder(), new ProxyHandler(requestFilter, responseFilter, clientFactory));
			}
		});
		serverChannel = bootstrap.bind(new InetSocketAddress("127.0.0.1", AppConfigDefaults.serverPort));
		// port 0 binds any free port; the bound one is kept so clients can find it
		AppConfigDefaults.serverPort = ((InetSocketAddress) serverChannel.getLocalAddress()).getPort();
		isRunning = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		isRunning = false;
		serverChannel.close().awaitUninterruptibly();
		channels.close().awaitUninterruptibly();
		bootstrap.releaseExternalResources();
		clientFactory.releaseExternalResources();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

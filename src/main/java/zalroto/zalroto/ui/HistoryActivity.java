/*
 * Builds the history screen as tabs, each hosting its own activity launched by an intent. Tab
 * labels for calls, messages and applications follow the default locale's language: German,
 * Spanish and French have their own words and all other languages get English. The web tab is
 * always labelled "Web". Call and message tabs come first, and they are added only when the device
 * has telephony and AppConfigDefaults.ENABLED_FLAG is false. The web and application tabs are
 * added in every case.
 */
package zalroto.zalroto.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import zalroto.accountability.R;

import java.util.Locale;

import unnamed.AppConfigDefaults;
import unnamed.AppUtils;

public class HistoryActivity extends TabActivity{
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.history);

      TabHost tabHost = getTabHost();
      TabHost.TabSpec spec;  // Reusable TabSpec for each tab
      Intent intent;  // Reusable Intent for each tab

      // Only the language code is compared, ignoring case, so any region variant such as de-AT
      // gets the German labels.
      final String lang = Locale.getDefault().getLanguage();
      String appEntry = "";
      String callEntry = "";
      String messageEntry = "";
      if(lang.equalsIgnoreCase("de")) {
      	callEntry = "Anrufe";
      	messageEntry = "Nachrichten";
      	appEntry = "Anwendungen";
      }else if(lang.equalsIgnoreCase("es")) {
      	callEntry = "Llamadas";
      	messageEntry = "Mensajes";
      	appEntry = "Aplicaciones";
      }else if(lang.equalsIgnoreCase("fr")) {
      	callEntry = "Appels";
      	messageEntry = "Messages";
      	appEntry = "Applications";
      }else{
      	callEntry = "Call";
      	messageEntry = "Message";
      	appEntry = "Application";
      }

      // Both conditions must hold; otherwise the web tab becomes the first tab.
      if(AppUtils.hasTelephony(this) &&
      	 AppConfigDefaults.ENABLED_FLAG == false){
         // Create an Intent to launch an Activity for the tab (to be reused)
         intent = new Intent().setClass(this, CallLogActivity.class);
         // FLAG_ACTIVITY_NO_USER_ACTION keeps a tab launch from counting as the user leaving, so
         // the current activity does not get onUserLeaveHint.
         intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

         spec = tabHost.newTabSpec("call")
         .setIndicator(callEntry, null)
         .setContent(intent);
         tabHost.addTab(spec);

         intent = new Intent().setClass(this, MessageListActivity.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

         spec = tabHost.newTabSpec("message")
         .setIndicator(messageEntry, null)
         .setContent(intent);
         tabHost.addTab(spec);
      }

      intent = new Intent().setClass(this, WebListActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

      spec = tabHost.newTabSpec("web")
      .setIndicator("Web", null)
      .setContent(intent);
      tabHost.addTab(spec);

      intent = new Intent().setClass(this, AppListActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

      spec = tabHost.newTabSpec("application")
      .setIndicator(appEntry, null)
      .setContent(intent);
      tabHost.addTab(spec);
   }
}

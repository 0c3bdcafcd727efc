/*
 * Shows the call history from the SqlStore in a ListView. onCreate binds the list view once, and
 * each onResume reloads the history into a new CallListAdapter, so the list matches the database
 * each time the activity returns.
 */
package zalroto.zalroto.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import zalroto.accountability.R;

import java.util.ArrayList;

import unnamed.CallListAdapter;
import unnamed.SqlStore;

public class CallLogActivity extends Activity {
   public CallListAdapter callAdapter;
   public ArrayList calls;
   public ListView callList;
   public SqlStore database;

   @Override
   public void onBackPressed() {
      // Back goes to the parent activity first, then this one finishes.
      getParent().onBackPressed();
      finish();
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.call_layout);

      callList = (ListView) findViewById(R.id.listCalls);
   }

   public void onResume() {
      super.onResume();
      database = SqlStore.getInstance(this);
      calls = database.getCallHistory();
      callAdapter = new CallListAdapter(this, this, R.layout.call_row_layout, calls);

      callList.setAdapter(callAdapter);
   }

   /**
    * Splits a count of seconds into h/m/s text, with hours taken modulo 24; for example, 3725
    * gives "1 h 2 m 5 s" and 125 gives "2 m 5 s".
    */
   public String formatDuration(int duration){
      int sec = duration % 60;
      int minutes = (duration / 60) % 60;
      int hours = (duration / 3600) % 24;

      String time;

      if(hours == 0 && minutes == 0){
         time = sec + " s";
      } else if(hours == 0 && minutes > 0){
         time = minutes + " m " + sec + " s";
      } else if(hours > 0){
         time = hours + " h " + minutes + " m " + sec + " s";
      }else{
         time = hours + " h " + minutes + " m " + sec + " s";
      }
      return time;
   }
}

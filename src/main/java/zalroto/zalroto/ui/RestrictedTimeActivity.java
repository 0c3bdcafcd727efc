package zalroto.zalroto.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceGroup;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import zalroto.accountability.R;
import zalroto.zalroto.e.IdData;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.e.RestrictedTimeData;
import zalroto.zalroto.service.RestService;
import zalroto.zalroto.d.DetachableResultReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.Gson;

import unnamed.Alerts;
import unnamed.StartListener;
import unnamed.TimeSlotPreference;
import unnamed.AppSettings;
import unnamed.AddSlotClickListener;
import unnamed.DialogResultListener;
import unnamed.SameAsClickAdapter;
import unnamed.SqlStore;
import unnamed.StopListener;

/**
 * Edits the restricted time slots of one day and type. The first two preferences of timesGroup are
 * not slots, so slots start at index 2, and a count of 2 or less means no slots.
 */
public class RestrictedTimeActivity extends BasePreferenceActivity implements View.OnClickListener, DialogResultListener {
	
	public Button saveButton;
	public String day;
	public String type;
	public SqlStore dbHelper = null;
	
	public PreferenceGroup groupPreference;
	public PreferenceGroup timesGroup;

	/**
	 * Slots waiting to be sent, joined with dots, four fields per slot: "08.30.17.00.20.00.22.15"
	 * holds two slots. Static, so every instance shares it.
	 */
	public static String pendingSlots;
	public String title;
	public boolean pendingSave;
	/**
	 * Which server call is running: 1 adds, 2 removes, and 0 removes and then adds. It is static
	 * like pendingSlots and is read again when the result arrives.
	 */
	public static int mode;
	public DetachableResultReceiver statusReceiver;
	public RESTRequestEntity requestEntity = null;
	
	 @Override 
     public void onBackPressed() { 
         // Back is ignored while the activity is already finishing.
         if(isFinishing()){ 
           return; 
         } 
         else{ 
           super.onBackPressed(); 
         } 
    }
	
	 @Override
	 public void onClick(View v) {

			if (v == saveButton) {
				if(!AppSettings.isNetworkAvailable())
				{
					Alerts.showAlert(getString(R.string.need_network));
					return;
				}

				// An enabled restriction with no slots cannot be saved.
				if (isPreferenceChecked("enable_restricted_time")
						&& timesGroup.getPreferenceCount() <= 2) {
					Alerts.showAlert(AppSettings.getStringRes(R.string.err_timeslot_time));
					return;
				}
				// Disabling with slots on screen removes the stored slots on the server.
				// pendingSlots is not rebuilt on this path.
				if (!isPreferenceChecked("enable_restricted_time")
						&& timesGroup.getPreferenceCount() > 2) {

					RestrictedTimeActivity.mode = 2;
					showDialog(100);
					syncRestrictedTime();
				} else if (pendingSave) {
					// NEED TO CALL REST API IF NEEDED TO DELETE/EDIT/ADD

					long[] prevIds = dbHelper.getRestrictedTimeIds(day, type);
					// Stored ids and slots both present means replace (remove, then add). Ids
					// without slots means remove only. Slots without ids means add only. With
					// neither, nothing is sent.
					if (prevIds.length > 0
							&& timesGroup.getPreferenceCount() > 2) {
						RestrictedTimeActivity.mode = 0;
					} else if (prevIds.length > 0
							&& timesGroup.getPreferenceCount() <= 2) {

						RestrictedTimeActivity.mode = 2;
					} else if (timesGroup.getPreferenceCount() > 2) {
						RestrictedTimeActivity.mode = 1;
					} else {

						pendingSave = false;
						return;
					}
					pendingSlots = "";

					int len = timesGroup.getPreferenceCount();

					// Indexes 0 and 1 are skipped because they are not slots.
					for (int i = 2; i < len; i++) {

						pendingSlots = (pendingSlots.length() == 0 ? "" : pendingSlots
								+ ".")
								+ TimeSlotPreference.getSlotKey((TimeSlotPreference) timesGroup
										.getPreference(i));
					}
					showDialog(100);
					syncRestrictedTime();
				}
				// Cleared on every save click, even when no call was made.
				pendingSave = false;

			}

		}

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	              super.onCreate(savedInstanceState);
	              addPreferencesFromResource(R.xml.select_datetime);                     
	              setContentView(R.layout.select_time);    
	              saveButton = (Button) findViewById(R.id.btn_save);
	              saveButton.setOnClickListener(this);
	              dbHelper = SqlStore.getInstance(this);
	              groupPreference = (PreferenceGroup) getPreferenceByKey("group");
	              timesGroup = (PreferenceGroup) getPreferenceByKey("times");

	              Intent intent = getIntent();
	              title = intent.getStringExtra("zalroto.restrictedtime.title");
	              day = intent.getStringExtra("zalroto.restrictedtime.day");
	              type = intent.getStringExtra("zalroto.restrictedtime.type");

	              if (!AppSettings.isNullOrEmpty(title))
	            	  groupPreference.setTitle(groupPreference.getTitle() + "  (" + title + ")");
	              if (!AppSettings.isNullOrEmpty(day))
	            	  timesGroup.setTitle(timesGroup.getTitle() + "  (" + day + ")");

	              pendingSave = false;
	              // pendingSlots is static, so a new screen starts with nothing pending.
	              pendingSlots = null;
	              // Replies from RestService come back through this receiver to onReceiveResult.
	              statusReceiver = new DetachableResultReceiver(new Handler());
	    		  statusReceiver.setCallback(this);
	    }
	    
	    @Override 
    public Dialog onCreateDialog(int id) {
            if (id == 100) { 

            ProgressDialog dialog = new ProgressDialog(RestrictedTimeActivity.this); 
                    dialog.setMessage(getString(R.string.in_progress)); 
            dialog.setIndeterminate(true); 
            dialog.setCancelable(true); 
                    return dialog; 
    } 
            return super.onCreateDialog(id); 
    }
    
    @Override
	public void onResume()
	{
    	// The checkbox and slot list are rebuilt from the database on every resume, so they follow
    	// the last stored server result.
    	updateCheckedState("enable_restricted_time");
    	loadTimeSlots();
		super.onResume();

	}
    
    
    public final void addSlotIfAbsent(int sh, int sm, int eh, int em)
	{
		boolean foundMatch = false;
				
		for (int i = 2, l = timesGroup.getPreferenceCount(); i < l; ++i)
		{
			TimeSlotPreference x = (TimeSlotPreference) timesGroup.getPreference(i);
			String key = TimeSlotPreference.getSlotKey(x);
			String nk = twoDigits(sh) + "." + twoDigits(sm) + "." + twoDigits(eh) + "." + twoDigits(em);
			foundMatch = key.equals(nk);
			
			if (foundMatch)
				break;
		}
		
		if (!foundMatch)
			new TimeSlotPreference(this, sh, sm, eh, em, null);
	}
    
    public static void addSlot(RestrictedTimeActivity ac, int sh, int sm, int eh, int em)
	{
    	ac.addSlotIfAbsent(sh, sm, eh, em);
	}
    
    public static void showAddSlotDialog(int sh, int sm, int eh, int em, StopListener sl)
	{
		StartListener listener = new StartListener(sh, sm, eh, em, sl);
		Alerts.showActionAlert(AppSettings.getStringRes(R.string.timeslot_add_start), listener);
	}
    
    public final void updateCheckedState(String key)
    {
    	CheckBoxPreference cp = (CheckBoxPreference) getPreferenceByKey(key);
    	cp.setChecked(dbHelper.getRestrictedTimes(day, type).length() > 0);
    }
	
	public final void loadTimeSlots()
	{
		setPreferenceClickListener("same_as", new SameAsClickAdapter(this));
		setClickListener(getPreferenceByKey("add"), new AddSlotClickListener(this));
		
		String sd = dbHelper.getRestrictedTimes(day, type);
		if (sd == null)
			return;
		
		// Stored times are dot-joined fields read in fours. Fewer than four fields means no slot.
		String sa[] = sd.split("\\.");
		if (sa.length < 4)
			return;
		
		for (int i = 0; i < sa.length; i += 4)
		{
			int sh = Integer.parseInt(sa[i]);
			int sm = Integer.parseInt(sa[i + 1]);
			int eh = Integer.parseInt(sa[i + 2]);
			int em = Integer.parseInt(sa[i + 3]);
			
			addSlotIfAbsent(sh, sm, eh, em);
		}
	}
	
	@Override
	public void onReceiveResult(int what, Bundle data) {

		String msg = null;
		JSONArray restrictedTimeDetails;
		long[] restrictedTimeId = null;
		switch (what) {
		case 3: // finished

			if (RestrictedTimeActivity.mode == 1) {
				msg = data.getString("msg");
				AppSettings.showShortToast(msg);
				String datas = data.getString("data");
				if (data.containsKey("data")) {

					try {
						// Ids are read in server order. idIndex below pairs the nth id with the
						// nth slot of pendingSlots.
						restrictedTimeDetails = new JSONArray(datas);
						restrictedTimeId = new long[restrictedTimeDetails
								.length()];
						for (int i = 0; i < restrictedTimeDetails.length(); i++) {
							restrictedTimeId[i] = restrictedTimeDetails
									.getJSONObject(i).getInt("id");
						}
					} catch (JSONException e) {
						Log.e("RestrictedTimeActivity", e.getMessage());
						e.printStackTrace();
					}

					// Replace the stored slots of this day with the ones returned by the server
					String slotData = day + ":" + RestrictedTimeActivity.pendingSlots;
					dbHelper.db.beginTransaction();
					String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
					int userId = AppSettings.getUserId();
					// Any exception skips setTransactionSuccessful, so endTransaction rolls back
					// the delete together with the inserts.
					try {
						if (slotData.length() != 0) {
							String[] dayAndSlots = slotData.split(":");
							if (dayAndSlots.length >= 2) {
								String[] slots = dayAndSlots[1].split("\\.");
								dbHelper.db.execSQL("delete from tbl_restricted_time where type=? AND day_in_week=?",
										new Object[]{type, dayAndSlots[0]});
								int idIndex = 0;
								for (int i = 0; i < slots.length; i += 4) {
									long id = restrictedTimeId[idIndex];
									// Times are stored as "hh:mm:00": fields 08, 30, 17, 00 give
									// start "08:30:00" and end "17:00:00". syncstate is "N".
									dbHelper.db.execSQL("insert into tbl_restricted_time(_id , type , deviceid , day_in_week , start_time , end_time , syncstate , create_user_id,create_time,update_user_id,update_time) values(?,?,?,?,?,?,?,?,?,?,?)",
											new Object[]{id, type, AppSettings.getDeviceId(), dayAndSlots[0],
											slots[i] + ":" + slots[i + 1] + ":00",
											slots[i + 2] + ":" + slots[i + 3] + ":00", "N", userId, now,
											userId, now});
									idIndex++;
								}
								dbHelper.db.setTransactionSuccessful();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						dbHelper.db.endTransaction();
					}

					removeDialog(100);
				} else {
					// A reply without "data" counts as a failed add. The return skips the checkbox
					// and slot refresh below.
					removeDialog(100);
					Alerts.showAlert(getString(R.string.site_add_failed));
					return;
				}
			} else if (RestrictedTimeActivity.mode == 2) {

				msg = data.getString("msg");

				AppSettings.showShortToast(msg);
				// DELETE THEN REFRESH LIST
				dbHelper.deleteRestrictedTime(day, type);

				removeDialog(100);
			}

			else if (RestrictedTimeActivity.mode == 0) {

				// DELETE THEN ADD
				dbHelper.deleteRestrictedTime(day, type);
				// The progress dialog stays open here. The add is sent with the same pendingSlots,
				// and its reply closes the dialog.
				RestrictedTimeActivity.mode = 1;
				syncRestrictedTime();

			}
			// Runs after every finished reply, so the screen matches the database.
			updateCheckedState("enable_restricted_time");
	    	loadTimeSlots();
			break;
		case 2: // error

			// A failed call leaves the local table untouched.
			String message = getString(R.string.rest_operation_failed)
					+ data.getString("msg");
			Alerts.showAlert(message);
			removeDialog(100);
			break;
		}

	}
	public void syncRestrictedTime() {

		Intent intent;
		if (RestrictedTimeActivity.mode == 1) {

			requestEntity = new RESTRequestEntity();
			// Fewer than four fields means no complete slot, so nothing is sent.
			String slots[] = RestrictedTimeActivity.pendingSlots.split("\\.");

			if (slots.length < 4)
				return;

			for (int i = 0; i < slots.length; i += 4) {
				// Each slot becomes one entry, with times sent as "hh:mm:00".
				RestrictedTimeData restrictedTimeData = new RestrictedTimeData(type,
						String.valueOf(AppSettings.getDeviceId()), day,
						slots[i] + ":" + slots[i + 1] + ":00",
						slots[i + 2] + ":" + slots[i + 3] + ":00");
				requestEntity.addData(restrictedTimeData);
			}
			Gson mapper = new Gson();
			String json = mapper.toJson(requestEntity);

			intent = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);

			intent.putExtra("zalroto.lib.REST_STATUS_RECEIVER",
					statusReceiver);
			intent.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl + "/restrictedtime");
			intent.putExtra("zalroto.lib.REST_ENTITY", json);
			startService(intent);

		} else if (RestrictedTimeActivity.mode == 2
				|| RestrictedTimeActivity.mode == 0) {
			// Removal sends the ids stored locally, not the slots shown on screen.
			long[] restrictedtimeIds = dbHelper.getRestrictedTimeIds(day, type);
			int len = timesGroup.getPreferenceCount();
			// There is nothing stored to remove.
			if (restrictedtimeIds.length == 0
					&& RestrictedTimeActivity.mode == 2) {
				removeDialog(100);
				return;

			}
			// A replace with nothing stored becomes a plain add.
			if (restrictedtimeIds.length == 0
					&& RestrictedTimeActivity.mode == 0 && len > 2) {
				RestrictedTimeActivity.mode = 1;
				syncRestrictedTime();
				return;
			}

			requestEntity = new RESTRequestEntity();

			for (int i = 0; i < restrictedtimeIds.length; i++) {
				IdData idData = new IdData(String.valueOf(restrictedtimeIds[i]));
				requestEntity.addData(idData);
			}

			Gson mapper = new Gson();
			String json = mapper.toJson(requestEntity);
			Intent newIntent = new Intent(Intent.ACTION_SYNC, null, this,
					RestService.class);

			newIntent.putExtra("zalroto.lib.REST_STATUS_RECEIVER", statusReceiver);
			newIntent.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl + "/restrictedtime/remove");
			newIntent.putExtra("zalroto.lib.REST_ENTITY", json);
			startService(newIntent);

		}

	}

	        
	        /**
	         * Pads 0 to 9 with a leading zero: 7 gives "07" and 12 gives "12".
	         */
	        public static String twoDigits(int x)
	        {
	        	if (x > 9)
	        		return Integer.toString(x);
	        	return "0" + x;
	        }
	        
	        /**
	         * 8, 30, 17, 0 gives "08:30    to    17:00".
	         */
	        public static String formatTimeRange(int sh, int sm, int eh, int em)
	        {
	        	return twoDigits(sh) + ":" + twoDigits(sm) + "    to    " + twoDigits(eh) + ":" + twoDigits(em);
	        }
	        
	        public static String getDay(RestrictedTimeActivity ac)
	        {
	        	return ac.day;
	        }
	        
	        public static String getType(RestrictedTimeActivity ac)
	        {
	        	return ac.type;
	        }
	        
	        public static SqlStore getDbHelper(RestrictedTimeActivity ac)
	        {
	        	return ac.dbHelper;
	        }
	        
	        public static PreferenceGroup getTimesGroup(RestrictedTimeActivity ac)
	        {
	        	return ac.timesGroup;
	        }
	        
	        /**
	         * Returns the value just set.
	         */
	        public static boolean setPendingSave(RestrictedTimeActivity ac, boolean value)
	        {
	        	return ac.pendingSave = value;
	        }

}

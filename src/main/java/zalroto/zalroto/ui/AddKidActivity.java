/*
 * Collects a kid's name, birth date, sex and relationship, and registers the kid under the current
 * guardian and family through a REST request with path suffix /user. Button clicks and the date
 * picker go to separate listener objects built with this activity. The static accessors at the end
 * read and write its fields from outside the instance. buildKidRequest turns those fields into one
 * UserData record. onReceiveResult stores the returned kid id and the generated username in
 * AppSettings, then moves on to device registration.
 */
package zalroto.zalroto.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import zalroto.accountability.R;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.e.UserData;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppSettings;
import unnamed.DialogResultListener;
import unnamed.KidClearClickListener;
import unnamed.KidDateSetListener;
import unnamed.KidSignupClickListener;

public class AddKidActivity extends BaseSyncActivity implements DialogResultListener {
		
	public EditText firstNameField;
	public EditText lastNameField;
	public Button signupButton;
	public Button clearButton;
	/**
	 * Form values set from outside the class before buildKidRequest runs; relationship starts as
	 * "Son" in onCreate.
	 */
	public String username, password, firstName, lastName, relationship, birthDate;
	/**
	 * Id of the created kid, parsed from the server reply; it keeps its earlier value, 0 at first,
	 * if the reply cannot be parsed.
	 */
	public int kidId;
	
	public DatePickerDialog.OnDateSetListener dateSetListener = new KidDateSetListener(this);
	/**
	 * Birth date parts in Calendar form, so the month is zero-based; they start at today's date
	 * and seed the date picker.
	 */
	public int birthYear;
	public int birthMonth;
	public int birthDay;
	public boolean female = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before the base onCreate is called, so the value is already in place when that
		// code runs.
		pathSuffix = "/user";
		
		setContentView(R.layout.set_kid);
		super.onCreate(savedInstanceState);
		
		firstNameField = (EditText) findViewById(R.id.kid_edit_firstname);
		lastNameField = (EditText) findViewById(R.id.kid_edit_lastname);
		
		relationship = "Son";
		
		signupButton = (Button) findViewById(R.id.kid_btn_signup);
		signupButton.setOnClickListener(new KidSignupClickListener(this));
		
		clearButton = (Button) findViewById(R.id.kid_btn_clear);
		clearButton.setOnClickListener(new KidClearClickListener(this));
		
		// The picker opens on today's date until a date is chosen.
		Calendar cal = Calendar.getInstance();
		birthYear = cal.get(Calendar.YEAR);
		birthMonth = cal.get(Calendar.MONTH);
		birthDay = cal.get(Calendar.DAY_OF_MONTH);
	}
	
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
			// Dialog id 102 is the birth date picker, opened on the stored year, month and day.
			case 102:
				return new DatePickerDialog(this, dateSetListener, birthYear, birthMonth, birthDay);
		}
		
		return super.onCreateDialog(id);
	}

	/**
	 * Builds a fresh request entity holding one kid record. The username joins first name, last
	 * name and current guardian with underscores, then replaces every space with an underscore.
	 * For example, first name "A B", last name "C" and guardian "g" give "A_B_C_g". A null name
	 * becomes the text "null" in the join.
	 */
	public void buildKidRequest() {
		this.requestEntity = new RESTRequestEntity();
		
		String guardian = AppSettings.getCurrentGuardian();
		username = firstName + "_" + lastName + "_" + guardian;
		username = username.replace(" ", "_");
		// The sex is sent as "Female" or "Male" from the female flag, and the family id comes from
		// AppSettings.
		UserData data = new UserData(username, password, firstName, null, lastName, guardian, birthDate, female?"Female":"Male", 0, AppSettings.getFamilyId(), relationship, "Kid");
		this.requestEntity.addData(data);
	}

	// 2 = request failed, 3 = request succeeded
	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		switch (resultCode) {
		
		case 1:
			break;
			
		// Case 2 shows the server's msg text and dismisses dialog 100.
		case 2:
			statusText.setText(resultData.getString("msg"));
			removeDialog(100);
			break;
			
		// Case 3 dismisses dialog 100, requires a data entry, and reads the id of the first object
		// in the JSON array it holds.
		case 3:
			removeDialog(100);
			String data = resultData.getString("data");
			if (!resultData.containsKey("data")) {
				statusText.setText(R.string.signup_failed);
				removeDialog(100);
				return;
			}
			try {
				JSONArray arr = new JSONArray(data);
				kidId = arr.getJSONObject(0).getInt("id");
				
			} catch (JSONException e) {
				// A parse failure is only logged; the code below still saves kidId and moves on.
				Log.e("AddKidActivity", e.getMessage());
				e.printStackTrace();
			}
			// The kid id and generated username are kept in AppSettings under "kidid" and "kid".
			AppSettings.putInt("kidid", kidId);
			AppSettings.putString("kid", username);
			
			// If either device flag is set, or there is no vending store, the next screen is
			// RegisterDeviceActivity. Only a vending store without those flags leads to
			// PushRegistrationActivity.
			if (AppSettings.isKindleFire || AppSettings.isNook) {
				startActivity(new Intent(AddKidActivity.this, RegisterDeviceActivity.class));
			} else if (AppSettings.hasVendingStore) {
				startActivity(new Intent(AddKidActivity.this, PushRegistrationActivity.class));
			} else {
				startActivity(new Intent(AddKidActivity.this, RegisterDeviceActivity.class));
			}
			// Finishing removes this screen, so the user does not come back to it from the next
			// one.
			finish();
			break;
			
		}
		 
		
	}
	
	/**
	 * Static accessors over the instance fields; each setter returns the value it has just stored.
	 */
	public static int getBirthYear(AddKidActivity addKidActivity) {
		return addKidActivity.birthYear;
	}
	
	public static int getBirthMonth(AddKidActivity addKidActivity) {
		return addKidActivity.birthMonth;
	}
	
	public static int getBirthDay(AddKidActivity addKidActivity) {
		return addKidActivity.birthDay;
	}
	
	public static String getFirstName(AddKidActivity addKidActivity) {
		return addKidActivity.firstName;
	}
	
	public static EditText getFirstNameField(AddKidActivity addKidActivity) {
		return addKidActivity.firstNameField;
	}
	
	public static String getLastName(AddKidActivity addKidActivity) {
		return addKidActivity.lastName;
	}
	
	public static EditText getLastNameField(AddKidActivity addKidActivity) {
		return addKidActivity.lastNameField;
	}
	
	public static String getBirthDate(AddKidActivity addKidActivity) {
		return addKidActivity.birthDate;
	}
	
	public static int setBirthYear(AddKidActivity addKidActivity, int value) {
		return addKidActivity.birthYear = value;
	}
	
	public static int setBirthMonth(AddKidActivity addKidActivity, int value) {
		return addKidActivity.birthMonth = value;
	}
	
	public static int setBirthDay(AddKidActivity addKidActivity, int value) {
		return addKidActivity.birthDay = value;
	}
	
	public static String setBirthDate(AddKidActivity addKidActivity, String value) {
		return addKidActivity.birthDate = value;
	}
	
	public static String setPassword(AddKidActivity addKidActivity, String value) {
		return addKidActivity.password = value;
	}
	
	public static String setRelationship(AddKidActivity addKidActivity, String value) {
		return addKidActivity.relationship = value;
	}
	
	public static String setFirstName(AddKidActivity addKidActivity, String value) {
		return addKidActivity.firstName = value;
	}
	
	public static String setLastName(AddKidActivity addKidActivity, String value) {
		return addKidActivity.lastName = value;
	}
	
	public static boolean setFemale(AddKidActivity addKidActivity, boolean value) {
		return addKidActivity.female = value;
	}
}

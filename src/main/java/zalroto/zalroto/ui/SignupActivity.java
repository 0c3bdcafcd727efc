/*
 * Runs the account sign-up screen, which collects name, email, password, sex and date of birth. It
 * sends one SignupUserData record with path suffix /signup_with_family. Click handling lives in
 * separate listener objects given this activity, and the static accessors at the end read and
 * write its fields and views from outside the instance. On a successful reply it parses the new
 * user and family ids, resets the stored preferences, and saves the credentials and guardian
 * details in AppSettings. It then opens AddKidActivity, which reads the current guardian and
 * family id to build the kid's username.
 */
package zalroto.zalroto.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import zalroto.accountability.R;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.e.SignupUserData;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppSettings;
import unnamed.Alerts;
import unnamed.DialogResultListener;
import unnamed.DobClickListener;
import unnamed.SignupClearClickListener;
import unnamed.SignupClickListener;
import unnamed.SignupDateSetListener;
import unnamed.ToggleClickListener;

public class SignupActivity extends BaseSyncActivity implements DialogResultListener {
	
	public EditText firstNameField;
	public EditText lastNameField;
	public EditText emailField;
	public EditText passwordField;
	public EditText passwordConfirmField;
	public Button signupButton;
	public Button clearButton;
	public TextView dobSetTextView;
	public TextView dobTextView;
	public RadioGroup sexGroup;
	public RadioButton female, male;
	/**
	 * Form values set from outside through the setters before buildSignupRequest runs.
	 */
	public String emailInput, firstName, lastName, username, password, email, confirmPassword, birthDate;
	/**
	 * Today's date, read once in onCreate and exposed through the getters.
	 */
	public int currentYear, currentMonth, currentDay;
	/**
	 * The picked birth date, with a zero-based month as in Calendar. These are static, so they
	 * outlive this instance; dobYear 0 means no date has been picked.
	 */
	public static int dobYear;
	public static int dobMonth;
	public static int dobDay;
	/**
	 * Starts true to match the female radio button, which onCreate checks.
	 */
	public boolean isFemale = true;
	
	
	public DatePickerDialog.OnDateSetListener dateSetListener = new SignupDateSetListener(this);
	public int userId;
	/**
	 * Family id from the reply; 0 until one is parsed.
	 */
	public int familyId = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Alerts is pointed at this activity and the path suffix is set before the base onCreate
		// runs.
		Alerts.activity = this;
		pathSuffix = "/signup_with_family";
		
		setContentView(R.layout.signup);
		super.onCreate(savedInstanceState);
		
		firstNameField = (EditText) findViewById(R.id.edit_firstname);
		lastNameField = (EditText) findViewById(R.id.edit_lastname);
		emailField = (EditText) findViewById(R.id.edit_email);
		passwordField = (EditText) findViewById(R.id.edit_password);
		passwordConfirmField = (EditText) findViewById(R.id.edit_password_confirm);
		dobTextView = (TextView) findViewById(R.id.text_dob);
		dobSetTextView = (TextView) findViewById(R.id.text_set_dob);
		// The span runs from 0 to the text length, so the whole label is underlined.
		SpannableString underlined = new SpannableString(dobSetTextView.getText());
		underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
		dobSetTextView.setText(underlined);
		
		signupButton = (Button) findViewById(R.id.btn_signup);
		signupButton.setOnClickListener(new SignupClickListener(this));
		
		clearButton = (Button) findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(new SignupClearClickListener(this));
		
		female = (RadioButton) findViewById(R.id.female);
		male = (RadioButton) findViewById(R.id.male);
		// The female button is checked by default to agree with isFemale.
		female.setChecked(true);
		sexGroup = (RadioGroup) findViewById(R.id.sex_group);
		// One toggle listener handles both radio buttons and the group.
		ToggleClickListener tcl = new ToggleClickListener(this);
		female.setOnClickListener(tcl);
		male.setOnClickListener(tcl);
		sexGroup.setOnClickListener(tcl);
		
		dobSetTextView.setOnClickListener(new DobClickListener(this));
		
		Calendar cal = Calendar.getInstance();
		currentYear = cal.get(Calendar.YEAR);
		currentMonth = cal.get(Calendar.MONTH);
		currentDay = cal.get(Calendar.DAY_OF_MONTH);
		// The label is set here and again in onResume, so it shows a date that was set while the
		// activity was paused.
		updateDateLabel();
	}
	
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
			case 102:
				// Dialog 102 is the birth date picker, opened on the static dobYear, dobMonth and
				// dobDay.
				return new DatePickerDialog(this, dateSetListener, dobYear, dobMonth, dobDay);
		}
		
		return super.onCreateDialog(id);
	}
	
	@Override
	public void onResume() {
		updateDateLabel();
		super.onResume();
	}
	
	public void buildSignupRequest() {
		this.requestEntity = new RESTRequestEntity();
		// The sex is sent as "Female" or "Male" from isFemale. Username, password, names, email
		// and birth date are the values stored through the setters.
		SignupUserData data = new SignupUserData(username, password, firstName, null, lastName, email, birthDate, isFemale?"Female":"Male", 1);
		this.requestEntity.addData(data);
	}

	// 2 = request failed, 3 = request succeeded
	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		switch (resultCode) {
			
		case 1:
			break;
			
		// Case 2 shows the server's msg and dismisses dialog 100.
		case 2:
			statusText.setText(resultData.getString("msg"));
			removeDialog(100);
			break;
			
		case 3:
			removeDialog(100);
			
			// The server's msg is toasted before the data is checked, so it also appears when the
			// signup then fails.
			AppSettings.showShortToast(resultData.getString("msg"));
			
			String data = resultData.getString("data");
			// Without a data entry the signup is reported as failed and nothing is stored.
			if (!resultData.containsKey("data")) {
				statusText.setText(R.string.signup_failed);
				return;
			}
			
			try {
				JSONArray arr = new JSONArray(data);
				// Only the first object is read. A parse failure fails the signup and stores nothing.
				userId = arr.getJSONObject(0).getInt("user_id");
				familyId = arr.getJSONObject(0).getInt("family_id");
			} catch (JSONException e) {
				Log.e("SignupActivity", e.getMessage());
				e.printStackTrace();
				statusText.setText(R.string.signup_failed);
				return;
			}
			
			// clear the stored preferences
			AppSettings.defaultEditor.clear().apply();
			
			//save the username and password
			AppSettings.saveCredentials(username, password);
			
			// The preferences are cleared and the credentials saved before these keys are written.
			// Clearing afterwards would wipe the guardian username, id and family id.
			AppSettings.putString("current_guardian", username);
			AppSettings.putInt("current_guardian_id", userId);
			AppSettings.putInt("familyid", familyId);
			
			// AddKidActivity starts only after the current guardian and family id are stored,
			// since its request reads them. Finishing removes this screen so the user does not
			// come back to it.
			startActivity(new Intent(SignupActivity.this, AddKidActivity.class));
			finish();
			
			break;
		}
		
	}

	/**
	 * Formats the chosen date with the default date format for the device locale.
	 */
	public final void updateDateLabel() {
		// Date takes years since 1900 and a zero-based month. For example, dobYear 2010, dobMonth
		// 0 and dobDay 15 give Date(110, 0, 15), which is 15 January 2010. Out-of-range days roll
		// over into the next month.
		// Until a date is picked the label shows today, where the picker opens.
		Date date = dobYear == 0 ? new Date() : new Date(dobYear-1900, dobMonth, dobDay);
		dobTextView.setText(DateFormat.getDateInstance().format(date));
	}
	
	/**
	 * Static entry point, so code outside the instance can refresh the label after a date is set.
	 */
	public static void refreshDateLabel(SignupActivity signupActivity) {
		signupActivity.updateDateLabel();
	}
	
	/**
	 * Static accessors over the fields and views; each setter returns the value it has just
	 * stored.
	 */
	public static String getFirstName(SignupActivity signupActivity) {
		return signupActivity.firstName;
	}
	
	public static String getEmailInput(SignupActivity signupActivity) {
		return signupActivity.emailInput;
	}
	
	public static EditText getPasswordConfirmField(SignupActivity signupActivity) {
		return signupActivity.passwordConfirmField;
	}
	
	
	public static String getBirthDate(SignupActivity signupActivity) {
		return signupActivity.birthDate;
	}
	
	public static int getCurrentYear(SignupActivity signupActivity) {
		return signupActivity.currentYear;
	}
	
	public static int getCurrentMonth(SignupActivity signupActivity) {
		return signupActivity.currentMonth;
	}
	
	public static int getCurrentDay(SignupActivity signupActivity) {
		return signupActivity.currentDay;
	}
	
	public static TextView getDobTextView(SignupActivity signupActivity) {
		return signupActivity.dobTextView;
	}
	
	public static RadioButton getFemaleButton(SignupActivity signupActivity) {
		return signupActivity.female;
	}
	
	public static EditText getFirstNameField(SignupActivity signupActivity) {
		return signupActivity.firstNameField;
	}
	
	public static RadioButton getMaleButton(SignupActivity signupActivity) {
		return signupActivity.male;
	}
	
	public static String getLastName(SignupActivity signupActivity) {
		return signupActivity.lastName;
	}
	
	public static EditText getLastNameField(SignupActivity signupActivity) {
		return signupActivity.lastNameField;
	}
	
	public static String getEmail(SignupActivity signupActivity) {
		return signupActivity.email;
	}
	
	public static EditText getEmailField(SignupActivity signupActivity) {
		return signupActivity.emailField;
	}
	
	public static String getConfirmPassword(SignupActivity signupActivity) {
		return signupActivity.confirmPassword;
	}
	
	public static EditText getPasswordField(SignupActivity signupActivity) {
		return signupActivity.passwordField;
	}
	
	public static String setEmailInput(SignupActivity signupActivity, String value) {
		return signupActivity.emailInput = value;
	}
	
	public static String setFirstName(SignupActivity signupActivity, String value) {
		return signupActivity.firstName = value;
	}
	
	public static String setBirthDate(SignupActivity signupActivity, String value) {
		return signupActivity.birthDate = value;
	}
	
	public static String setPassword(SignupActivity signupActivity, String value) {
		return signupActivity.password = value;
	}
	
	public static String setLastName(SignupActivity signupActivity, String value) {
		return signupActivity.lastName = value;
	}
	
	public static String setEmail(SignupActivity signupActivity, String value) {
		return signupActivity.email = value;
	}
	
	public static String setUsername(SignupActivity signupActivity, String value) {
		return signupActivity.username = value;
	}
	
	public static String setConfirmPassword(SignupActivity signupActivity, String value) {
		return signupActivity.confirmPassword = value;
	}
	
	public static boolean setFemale(SignupActivity signupActivity, boolean value) {
		return signupActivity.isFemale = value;
	}
}

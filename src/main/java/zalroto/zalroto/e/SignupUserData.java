package zalroto.zalroto.e;

import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

/**
 * The guardian of a new family, as UserData without the family fields: the server creates the
 * family and answers its id with the user's.
 */
public class SignupUserData {
	public String username;
	public String password;
	@SerializedName(value = "first_name")
	public String firstName;
	@SerializedName(value = "middle_name")
	public String middleName;
	@SerializedName(value = "last_name")
	public String lastName;
	public String email;
	public String birth_date;
	public String sex;
	@SerializedName(value = "timezone")
	public String timeZone;
	@SerializedName(value = "verify_email")
	public int verifyEmail;

	public SignupUserData(String username, String password, String firstName,
			String middleName, String lastName, String email,
			String birth_date, String sex, int verifyEmail) {
		this.username = username;
		this.password = password;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.email = email;
		this.birth_date = birth_date;
		this.sex = sex;
		this.timeZone = TimeZone.getDefault().getID();
		this.verifyEmail = verifyEmail;
	}
}

/*
 * Carries a user's account and profile details for Gson. Its SerializedName annotations map the
 * camel-case fields to snake-case JSON keys such as first_name and verify_email, while fields
 * already in snake case keep their names. The constructor stores the caller's values and adds the
 * device's current default time zone id, so no caller passes a time zone. The accessors are plain
 * reads and writes of the public fields.
 */
package zalroto.zalroto.e;

import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

public class UserData {
	public String username;
	public String password;
	@SerializedName(value = "first_name")
	public String firstName;
	@SerializedName(value = "middle_name")
	public String middleName;
	@SerializedName(value = "last_name")
	public String lastName;
	public String email;
	/**
	 * birth_date is reached through two getter/setter pairs, getBirthDate/setBirthDate and
	 * getBirth_date/setBirth_date. Both pairs read and write this same field, so either pair sees
	 * changes made through the other.
	 */
	public String birth_date;
	public String sex;
	@SerializedName(value = "timezone")
	public String timeZone;
	/**
	 * verifyEmail is an int, not a boolean, and is serialized under verify_email as whatever
	 * number the caller gave.
	 */
	@SerializedName(value = "verify_email")
	public int verifyEmail;
	
	public int familyid;
	public String relationship_to_owner;
	public String role_to_family;
	
	public UserData(String username, String password, String firstName,
			String middleName, String lastName, String email,
			String birth_date, String sex, int verifyEmail, int familyid, String relationship_to_owner, String role_to_family) {
		this.username = username;
		this.password = password;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.email = email;
		this.birth_date = birth_date;
		this.sex = sex;
		// The time zone is captured when the object is built, not when it is sent, so a default
		// changed later is picked up only through setTimeZone. For example, an object built while
		// the default is UTC keeps the id "UTC".
		this.timeZone = TimeZone.getDefault().getID();
		this.verifyEmail = verifyEmail;
		this.familyid = familyid;
		this.relationship_to_owner = relationship_to_owner;
		this.role_to_family = role_to_family;
	}

	public String getBirthDate() {
		return birth_date;
	}
	
	public String getBirth_date() {
		return birth_date;
	}

	public String getEmail() {
		return email;
	}
	
	public int getFamilyid() {
		return familyid;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getPassword() {
		return password;
	}

	public String getRelationship_to_owner() {
		return relationship_to_owner;
	}

	public String getRole_to_family() {
		return role_to_family;
	}

	public String getSex() {
		return sex;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public String getUsername() {
		return username;
	}

	public int getVerifyEmail() {
		return verifyEmail;
	}

	public void setBirthDate(String birth_date) {
		this.birth_date = birth_date;
	}
	
	public void setBirth_date(String birth_date) {
		this.birth_date = birth_date;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFamilyid(int familyid) {
		this.familyid = familyid;
	}
	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRelationship_to_owner(String relationship_to_owner) {
		this.relationship_to_owner = relationship_to_owner;
	}

	public void setRole_to_family(String role_to_family) {
		this.role_to_family = role_to_family;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVerifyEmail(int verifyEmail) {
		this.verifyEmail = verifyEmail;
	}

}

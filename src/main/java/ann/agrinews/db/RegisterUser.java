/*
 * Holds one registered user's profile: the registration ID, country, state, city as both an ID and
 * a name, first name, surname and mobile number. RegisterUserDbHandler.addRegisterUser copies
 * every field into one RegisterUser table row, and the registration ID goes into the id column.
 * The fields are package-private, so code in the same package can also read them directly.
 */
package ann.agrinews.db;

public class RegisterUser {
	int _registerUserID;
	String _country;
	String _state;
	/**
	 * The city is kept twice, as a numeric ID and as a display name, and each is written to its
	 * own column.
	 */
	int _cityID;
	String _cityName;
	
	public RegisterUser(int registerUserID, String country, String state,
			int cityID,String cityName, String firstName, String surName, String mobileNo) {
		super();
		_registerUserID = registerUserID;
		_country = country;
		_state = state;
		_cityID = cityID;
		_cityName = cityName;
		_firstName = firstName;
		_surName = surName;
		_mobileNo = mobileNo;
	}
	String _firstName;
	String _surName;
	public int get_registerUserID() {
		return _registerUserID;
	}
	public void set_registerUserID(int registerUserID) {
		this._registerUserID = registerUserID;
	}
	public String get_country() {
		return _country;
	}
	public void set_country(String country) {
		this._country = country;
	}
	public String get_state() {
		return _state;
	}
	public void set_state(String state) {
		this._state = state;
	}
	/**
	 * Unlike the other accessors, this pair has no underscore in its name, so callers use
	 * getCityID and setCityID.
	 */
	public int getCityID() {
		return _cityID;
	}
	public void setCityID(int cityID){
		this._cityID = cityID;
	}
	public String get_cityName() {
		return _cityName;
	}
	public void set_cityName(String cityName) {
		this._cityName = cityName;
	}
	public String get_firstName() {
		return _firstName;
	}
	public void set_firstName(String firstName) {
		this._firstName = firstName;
	}
	public String get_surName() {
		return _surName;
	}
	public void set_surName(String surName) {
		this._surName = surName;
	}
	public String get_mobileNo() {
		return _mobileNo;
	}
	public void set_mobileNo(String mobileNo) {
		this._mobileNo = mobileNo;
	}
	String _mobileNo;

}

package ann.agrinews.db;

/**
 * One row of the RegisterUser table. Constructor arguments map in order to the columns id,
 * country, state, cityID, cityName, firstName, surName and mobileNo.
 */
public class RegisterUser {
	int _registerUSerID;
	String _country;
	String _state;
	int _cityID;
	String _cityName;
	
	public RegisterUser(int registerUSerID, String country, String state,
			int cityID,String cityName, String firstName, String surName, String mobileNo) {
		super();
		_registerUSerID = registerUSerID;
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
	public int get_registerUSerID() {
		return _registerUSerID;
	}
	public void set_registerUSerID(int registerUSerID) {
		this._registerUSerID = registerUSerID;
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
	 * These two accessors have no underscore after get/set, unlike the others.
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
	/**
	 * This setter writes cityName, even though its name differs from get_cityName.
	 */
	public void set_city(String districtName) {
		this._cityName = districtName;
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

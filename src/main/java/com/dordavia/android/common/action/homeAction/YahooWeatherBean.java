package com.dordavia.android.common.action.homeAction;


/**
 * Data of the YahooWeatherBean responses and screens.
 */
public class YahooWeatherBean {

	private String strCity;
	private String strRegion;
	private String strCountry;
	private String strCondition;
	private String strTemperature;

	public String getStrCity() {
		return strCity;
	}

	public void setStrCity(String strCity) {
		this.strCity = strCity;
	}

	public String getStrRegion() {
		return strRegion;
	}

	public void setStrRegion(String strRegion) {
		this.strRegion = strRegion;
	}

	public String getStrCountry() {
		return strCountry;
	}

	public void setStrCountry(String strCountry) {
		this.strCountry = strCountry;
	}

	public String getStrCondition() {
		return strCondition;
	}

	public void setStrCondition(String strCondition) {
		this.strCondition = strCondition;
	}

	public String getStrTemperature() {
		return strTemperature;
	}

	public void setStrTemperature(String strTemperature) {
		this.strTemperature = strTemperature;
	}
}

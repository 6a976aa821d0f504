/*
 * Holds the location and current weather values that the weather parser fills in for the ZIP code
 * that FetchSmartProduct requests.
 */
package com.dordavia.android.common.action.homeAction;

/**
 * Data of the YahooWeatherBean responses and screens.
 */
public class YahooWeatherBean {

	private String strCity;
	private String strRegion;
	private String strCountry;
	private String strCondition;
	/**
	 * The temperature is kept as text.
	 */
	private String strTemperature;

	public void setStrCity(String strCity) {
		this.strCity = strCity;
	}

	public void setStrRegion(String strRegion) {
		this.strRegion = strRegion;
	}

	public void setStrCountry(String strCountry) {
		this.strCountry = strCountry;
	}

	public void setStrCondition(String strCondition) {
		this.strCondition = strCondition;
	}

	public void setStrTemperature(String strTemperature) {
		this.strTemperature = strTemperature;
	}
}

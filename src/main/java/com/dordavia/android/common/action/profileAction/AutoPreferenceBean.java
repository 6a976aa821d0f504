/*
 * Holds a primary vehicle and a list of additional vehicles, and carries them through an Android
 * Parcel. The parcel layout is the primary Vehicle, then an int count, then that many Vehicles.
 * Each Vehicle is written as its eight string fields in a fixed order. writeToParcel and the
 * Parcel constructors write and read this same sequence, so a field added on one side must be
 * added on the other in the same position.
 */
package com.dordavia.android.common.action.profileAction;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordavia.android.common.action.ApiBean;

import java.util.ArrayList;

public class AutoPreferenceBean extends ApiBean implements Parcelable {
	
	public AutoPreferenceBean(){
		
	}
	
	public AutoPreferenceBean(Parcel p){

		primaryvehVehicle = Vehicle.CREATOR.createFromParcel(p);
		int size = p.readInt();
		// A count of zero skips the loop and leaves the list empty; the list already exists
		// because field initializers run before this constructor body.
		for(int i=0;i<size;i++){
			Vehicle v = Vehicle.CREATOR.createFromParcel(p);
			additionalVehicle.add(v);
		}
	}

	private Vehicle primaryvehVehicle = new Vehicle();
	private ArrayList<Vehicle> additionalVehicle = new ArrayList<AutoPreferenceBean.Vehicle>();

	public static class Vehicle implements Parcelable {
		/**
		 * Every field starts as an empty string, so an unset field is written to the parcel as
		 * empty text unless a setter stored null.
		 */
		private String vehicleId = "";
		private String prefId = "";
		private String year = "";
		private String make = "";
		private String model = "";
		private String triLevel = "";
		private String engSize = "";
		private String mileage = "";

		public Vehicle() {
		}
		
		public Vehicle(Parcel source) {
			// The read order must match writeToParcel exactly; a Parcel keeps no field names, so
			// swapping two reads silently moves values between fields.
			vehicleId = source.readString();
			prefId= source.readString();
			year = source.readString();
			make = source.readString();
			model = source.readString();
			triLevel = source.readString();
			engSize = source.readString();
			mileage = source.readString();
			
		}

		public String getVehicleId() {
			return vehicleId;
		}
		
		public void setVehicleId(String vehicleId) {
			this.vehicleId = vehicleId;
		}

		public String getPrefId() {
			return prefId;
		}
		
		public void setPrefId(String prefId) {
			this.prefId = prefId;
		}

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public String getMake() {
			return make;
		}

		public void setMake(String make) {
			this.make = make;
		}

		public String getModel() {
			return model;
		}

		public void setModel(String model) {
			this.model = model;
		}

		public String getTriLevel() {
			return triLevel;
		}

		public void setTriLevel(String triLevel) {
			this.triLevel = triLevel;
		}

		public String getEngSize() {
			return engSize;
		}

		public void setEngSize(String engSize) {
			this.engSize = engSize;
		}

		public String getMileage() {
			return mileage;
		}

		public void setMileage(String mileage) {
			this.mileage = mileage;
		}

		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(vehicleId);
			dest.writeString(prefId);
			dest.writeString(year);
			dest.writeString(make);
			dest.writeString(model);
			dest.writeString(triLevel);
			dest.writeString(engSize);
			dest.writeString(mileage);
		}
		
		public static final Parcelable.Creator<Vehicle> CREATOR = new Parcelable.Creator<Vehicle>() {
			
			public Vehicle[] newArray(int size) {
				return new Vehicle[size];
			}
			
			public Vehicle createFromParcel(Parcel source) {
				return new Vehicle(source);
			}
		};

		@Override
		public String toString() {
			// With year y, make m, model d, triLevel t, engSize e and mileage k, the result is
			// "y/m/d" followed by t, e and k, each on its own line.
			return year + "/" + make + "/" + model + "\n" + triLevel + "\n" + engSize + "\n" + mileage;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		primaryvehVehicle.writeToParcel(p, flags);
		int size = additionalVehicle.size();
		// The count is written before the elements so the Parcel constructor knows how many
		// Vehicles to read back.
		p.writeInt(size);
		for(int i=0 ;i<size;i++){
			Vehicle aV = additionalVehicle.get(i);
			aV.writeToParcel(p, flags);
		}
	}
	
	public static final Parcelable.Creator<AutoPreferenceBean> CREATOR = new Parcelable.Creator<AutoPreferenceBean>() {
		
		public AutoPreferenceBean[] newArray(int size) {
			return new AutoPreferenceBean[size];
		}
		
		public AutoPreferenceBean createFromParcel(Parcel source) {
			return new AutoPreferenceBean(source);
		}
	};
	
	
	
	/**
	 * The given list is stored as is, not copied; a null list makes writeToParcel fail at size().
	 */
	public void setAdditionalVehicle(ArrayList<Vehicle> additionalVehicle) {
		this.additionalVehicle = additionalVehicle;
	}

	public ArrayList<Vehicle> getAdditionalVehicle() {
		return additionalVehicle;
	}

	public void setPrimaryvehVehicle(Vehicle primaryvehVehicle) {
		this.primaryvehVehicle = primaryvehVehicle;
	}

	public Vehicle getPrimaryvehVehicle() {
		return primaryvehVehicle;
	}
}

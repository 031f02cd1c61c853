/*
 * Holds a latitude/longitude pair and writes it to a Parcel as two doubles, latitude first.
 * Whatever CREATOR uses to rebuild a point must read them in that same order.
 */
package net.zentatia.apollo;

import android.os.Parcel;
import android.os.Parcelable;

class MapPoint implements Parcelable {

	public static final Parcelable.Creator CREATOR = new MapPointCreator();
	
	public double latitude;
	public double longitude;
	
	public MapPoint(double latitude, double longitude) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
	}
	

	@Override
	public int describeContents() {
		// Zero means the parcel carries no special objects such as file descriptors.
		return 0;
	}
	
	@Override
	public String toString() {
		return "MapPoint [latitude=" + latitude + ", longitude=" + longitude
				+ "]";
	}

	@Override
	public void writeToParcel(Parcel dst, int flags) {
		dst.writeDouble(this.latitude);
		dst.writeDouble(this.longitude);
	}

}

/*
 * Rebuilds MapPoint values from a Parcel for the parcel framework.
 */
package net.zentatia.apollo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MapPoint.CREATOR: reads latitude then longitude, as writeToParcel writes them.
 */
class MapPointCreator implements Parcelable.Creator<MapPoint> {

	@Override
	public MapPoint createFromParcel(Parcel src) {
		// Arguments are evaluated left to right, so the first double read fills the first
		// parameter.
		return new MapPoint(src.readDouble(), src.readDouble());
	}

	@Override
	public MapPoint[] newArray(int size) {
		return new MapPoint[size];
	}

}

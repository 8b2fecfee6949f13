/*
 * Holds a list of past location records, each with a time delta, integer longitude and latitude, a
 * radius and an optional algorithm type. Being an ArrayList, it is filled and read through the
 * usual list methods. The nested type keeps its three fields in fixed ranges by ignoring
 * out-of-range values instead of throwing.
 */
package com.autonavi.a.a.a.location.model;

import com.amap.api.services.support.CharEndAppender;

import java.util.ArrayList;

public class LocationHistory extends ArrayList<LocationHistory.LocationContext2> {

	public static final class LocationContext2 {
		public int deltaTime = 0;
		public int longitude = 0;
		public int latitude = 0;
		public int radius = 0;
		public AlgorithmType type = null;

		public final String toString() {
			return "HisLocCtx{deltaTime=" + this.deltaTime + ", lon=" + this.longitude + ", lat=" + this.latitude + ", radius=" + this.radius + ", type=" + this.type + '}';
		}

		public static final class AlgorithmType {
			public int locType;
			public int algType;
			public int algSubType;

			/**
			 * Defaults are set before the setters run, so a rejected argument leaves 0, 63 or 0;
			 * new AlgorithmType(9, 5, 2) gives locType 0, algType 5 and algSubType 2.
			 */
			public AlgorithmType(int i, int i2, int i3) {
				this.locType = 0;
				this.algType = 63;
				this.algSubType = 0;
				setLocType(i);
				setAlgType(i2);
				setAlgSubType(i3);
			}

			public final void setLocType(int i) {
				if (i < 0 || i > 7) {
					return;
				}
				this.locType = i;
			}

			public final void setAlgType(int i) {
				if (i < -64 || i > 63) {
					return;
				}
				this.algType = i;
			}

			public final void setAlgSubType(int i) {
				if (i < 0 || i > 63) {
					return;
				}
				this.algSubType = i;
			}

			public final String toString() {
				return CharEndAppender.append(new StringBuilder("Type{locType=").append(this.locType).append(", algType=").append(this.algType)
						.append(", algSubType="), this.algSubType, '}');
			}
		}
	}
}

// Stand-in for Chartboost's ad SDK: why an impression failed.
package com.chartboost.sdk.Model;

public class CBError {

	public enum CBImpressionError {
		NO_AD_FOUND
	}
}

// Stand-in for the ad SDK's com.valvatec.data.Configure: the ad configuration handed to AdMaster.init.
package com.valvatec.data;

public class Configure {
	public static Object adConfig;
}

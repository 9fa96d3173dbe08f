/*
 * Builds BGEngineActivity from a MAIN/LAUNCHER intent and takes it through create, start and
 * resume, then pause, stop and destroy, so the whole lifecycle runs once. It asserts nothing and
 * only prints what the activity reports.
 */
package com.elrelor.gummymatch;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts BGEngineActivity as Android starts a launcher activity, prints what it gathered, and ends
 * it. Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<BGEngineActivity> controller = Robolectric.buildActivity(BGEngineActivity.class, launcher);
		// get() is called only after resume, so the queries below see a fully started activity.
		BGEngineActivity activity = controller.create().start().resume().get();
		System.out.println("application name: " + BGEngineActivity.getApplicationName());
		System.out.println("real screen: " + activity.realScreenWidth() + " x " + activity.realScreenHeight());
		System.out.println("isDevicePhone: " + activity.isDevicePhone());
		System.out.println("isOnline: " + activity.isOnline());
		controller.pause().stop().destroy();
	}
}

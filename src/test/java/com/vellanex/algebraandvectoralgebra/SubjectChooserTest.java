package com.vellanex.algebraandvectoralgebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectChooserTest extends AppTestSupport {

	@Test
	public void tappingASubjectDownloadsItsContentAndOpensItsChapters() {
		prefs().edit().putBoolean("GuestLogin", true).commit();
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		click(chooser, 1);
		Module chapters = next(Module.class);
		File content = new File(Environment.getExternalStorageDirectory(), "comvellanexalgebraandvectoralgebra/XML101");
		assertTrue(new File(content, "Android.zip").exists());
		assertTrue(new File(content, "windows_category.xml").exists());
		assertEquals(3, Global.winobj.appobj.get(0).getChepterlist().size());
	}
}

/*
 * Robolectric tests for a Button component parsed from form XML. setUp parses a form holding one
 * button, shows it as the activity content, and deletes any leftover test.xml. Clicking the button
 * is expected to replace the shown form with the one read from test.xml in
 * ResFileManager.FORM_DIR. When that file is missing, the form already shown stays.
 */
package com.landalin.espcomp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.landalin.resmanager.ResFileManager;
import com.landalin.xmlparse.DomXmlParse;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ESPBasicButtonTest {

	/**
	 * The template has two %s slots, filled with the id and then the clazz. The component takes
	 * half the width and one fifth of the height.
	 */
	private static final String FORM = "<application><forms><form>"
			+ "<C id='%s' clazz='%s'><P name='percentWidth' type='Number'>0.5</P>"
			+ "<P name='percentHeight' type='Number'>0.2</P></C></form></forms></application>";

	private Activity activity;
	private ESPFormRoot shown;
	private final File testForm = new File(ResFileManager.FORM_DIR, "test.xml");

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		DomXmlParse parse = new DomXmlParse(activity, new Handler(Looper.getMainLooper()));
		parse.readXML(String.format(FORM, "go", "Button"));
		shown = parse.getFormList().get(0);
		activity.setContentView(shown);
		// The file is deleted after parsing, so each test starts without test.xml; the first test
		// writes it again.
		testForm.delete();
	}

	private ViewGroup content() {
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	@Test
	public void clickRunsTheScriptThatShowsTheTestForm() throws Exception {
		testForm.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(testForm)) {
			out.write(String.format(FORM, "greeting", "Label"));
		}

		shown.findViewWithTag("go").performClick();
		// Runs the work the click queued on the main looper before the content is checked.
		shadowOf(Looper.getMainLooper()).idle();

		// Child 0 of the android.R.id.content view is the form now shown.
		ESPFormRoot now = (ESPFormRoot) content().getChildAt(0);
		assertNotNull(now.findChildComponent("greeting"));
		assertNull(now.findChildComponent("go"));
	}

	@Test
	public void scriptErrorLeavesTheShownForm() {
		// setUp deleted test.xml, so the click's script is expected to fail, and the content keeps
		// the very same form object.
		shown.findViewWithTag("go").performClick();

		assertSame(shown, content().getChildAt(0));
	}
}

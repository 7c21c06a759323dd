/*
 * Tests DomXmlParse turning application XML into form roots and components. Helpers c, p and app
 * write component, property and application elements; show parses, puts the first form in an
 * activity and idles the looper so layout runs before sizes are read. The tests cover percentage
 * placement against the display size, property mapping for labels, inputs, images, web views and
 * maps, table headers built from a referenced column model with locked columns and synchronised
 * scrolling, and that an unknown clazz stops parsing but keeps what was built.
 */
package com.landalin.xmlparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalin.android.espbase.R;
import com.landalin.espcomp.ESPBasicButton;
import com.landalin.espcomp.ESPBasicImage;
import com.landalin.espcomp.ESPBasicLabel;
import com.landalin.espcomp.ESPBasicMap;
import com.landalin.espcomp.ESPBasicTextInput;
import com.landalin.espcomp.ESPFormContainer;
import com.landalin.espcomp.ESPFormRoot;
import com.landalin.espcomp.ESPTableView;
import com.landalin.espcomp.ESPWebView;
import com.landalin.espcomp.tableview.HScrollView;
import com.landalin.espcomp.tableview.VScrollView;
import com.landalin.espmodel.ESPColumn;
import com.landalin.espmodel.ESPColumnGroup;
import com.landalin.espmodel.ESPColumnModel;
import com.landalin.resmanager.ResFileManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DomXmlParseTest {

	private Activity activity;
	private DomXmlParse parse;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		parse = new DomXmlParse(activity, new Handler(Looper.getMainLooper()));
	}

	/**
	 * Every component gets the four percentage properties first, followed by any extra body such
	 * as properties or child components.
	 */
	static String c(String id, String clazz, String x, String y, String w, String h, String body) {
		return "<C id='" + id + "' clazz='" + clazz + "'>" + p("percentX", "Number", x) + p("percentY", "Number", y)
				+ p("percentWidth", "Number", w) + p("percentHeight", "Number", h) + body + "</C>";
	}

	static String p(String name, String type, String value) {
		return "<P name='" + name + "' type='" + type + "'>" + value + "</P>";
	}

	static String app(String forms, String models) {
		return "<application><forms>" + forms + "</forms><models>" + models + "</models></application>";
	}

	/**
	 * Idling after setContentView lets layout finish; getWidth and getHeight read 0 before that.
	 */
	private ESPFormRoot show(String xml) {
		parse.readXML(xml);
		ESPFormRoot root = parse.getFormList().get(0);
		activity.setContentView(root);
		shadowOf(Looper.getMainLooper()).idle();
		return root;
	}

	@Test
	public void buildsFormsWithComponentsPlacedByPercentages() {
		String label = c("title", "Label", "0.25", "0.5", "0.5", "0.25",
				p("text", "String", "Hello") + p("textColor", "String", "#FF0000")
						+ p("font", "String", "B") + p("alignment", "int", "2"));
		String input = c("name", "TextInput", "0", "0", "0.5", "0.5",
				p("text", "String", "typed") + p("placeholder", "String", "your name") + p("font", "String", "I"));
		String button = c("ok", "Button", "0.5", "0.5", "0.5", "0.5", p("text", "String", "OK"));
		// Label and input nest inside container "box"; the button is a direct form child; form
		// "f2" is empty but still counts as a form.
		String xml = app("<form id='f1'>" + c("box", "FormContainer", "0", "0", "1", "1", label + input) + button
				+ "</form><form id='f2'/>", "");
		ESPFormRoot root = show(xml);

		assertEquals(2, parse.getFormList().size());
		int w = activity.getResources().getDisplayMetrics().widthPixels;
		int h = activity.getResources().getDisplayMetrics().heightPixels;
		// A form root takes the full display width and height.
		assertEquals(w, (int) root.getProperties().getWidth());
		assertEquals(h, (int) root.getProperties().getHeight());

		ESPFormContainer box = (ESPFormContainer) root.findChildComponent("box");
		assertSame(box, parse.getIdToComponent().get("box"));
		ESPBasicLabel title = (ESPBasicLabel) box.findChildComponent("title");
		assertSame(box, title.getParent());
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) title.getLayoutParams();
		// Each percentage scales the display size and is truncated: with a 320-pixel width,
		// percentX 0.25 gives x 80.
		assertEquals((int) (w * 0.25f), lp.x);
		assertEquals((int) (h * 0.5f), lp.y);
		assertEquals((int) (w * 0.5f), lp.width);
		assertEquals((int) (h * 0.25f), lp.height);
		// After layout the real width matches the requested layout width.
		assertEquals((int) (w * 0.5f), title.getWidth());

		assertEquals("Hello", title.getText().toString());
		assertEquals(Color.RED, title.getCurrentTextColor());
		assertSame(Typeface.DEFAULT_BOLD, title.getTypeface());
		assertEquals(Gravity.RIGHT, title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

		ESPBasicTextInput name = (ESPBasicTextInput) parse.getIdToComponent().get("name");
		assertEquals("typed", name.getText().toString());
		assertEquals("your name", name.getHint().toString());
		assertEquals(Typeface.ITALIC, name.getTypeface().getStyle());

		ESPBasicButton ok = (ESPBasicButton) root.findChildComponent("ok");
		assertEquals("OK", ok.getText().toString());
		// All components share the parser's single ID map.
		assertSame(parse.getIdToComponent(), ok.getProperties().getIdToComponent());
	}

	@Test
	public void imageWebViewAndMapTakeTheirProperties() throws Exception {
		// The image component loads imageName from IMAGE_DIR, so the file must exist before
		// parsing.
		File imageDir = new File(ResFileManager.IMAGE_DIR);
		imageDir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(imageDir, "logo.png"))) {
			Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String xml = app("<form>"
				+ c("logo", "Image", "0", "0", "0.2", "0.2", p("imageName", "String", "logo.png"))
				+ c("web", "WebView", "0", "0.2", "1", "0.4", p("enableJS", "Boolean", "true") + p("enableZoom", "Boolean", "true"))
				+ c("map", "Map", "0", "0.6", "1", "0.4", p("zoom", "int", "12") + p("zoomControls", "Boolean", "true")
						+ p("enableSatelite", "Boolean", "true"))
				+ "</form>", "");
		show(xml);

		ESPBasicImage logo = (ESPBasicImage) parse.getIdToComponent().get("logo");
		assertTrue(logo.getDrawable() instanceof BitmapDrawable);
		assertEquals(4, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

		ESPWebView web = (ESPWebView) parse.getIdToComponent().get("web");
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(web.getSettings().getBuiltInZoomControls());

		ESPBasicMap map = (ESPBasicMap) parse.getIdToComponent().get("map");
		assertEquals(12, map.getController().getZoom());
		assertTrue(map.isBuiltInZoomControls());
		assertTrue(map.isSatellite());
	}

	@Test
	public void tableViewBuildsItsHeaderFromTheColumnModel() {
		String table = "<C id='table' clazz='TableView'>" + p("percentWidth", "Number", "0.5")
				+ p("percentHeight", "Number", "0.5")
				+ "<P name='columnModel' type='Object' isRefType='true'>cm</P></C>";
		String models = "<M id='cm' clazz='ColumnModel'>" + p("lockedColumnCount", "int", "1")
				+ "<M id='a' clazz='Column'>" + p("headerText", "String", "A") + p("width", "Number", "80") + "</M>"
				+ "<M id='g' clazz='ColumnGroup'>" + p("headerText", "String", "G")
				+ "<M id='b' clazz='Column'>" + p("headerText", "String", "B") + p("width", "Number", "100") + "</M>"
				+ "<M id='c' clazz='Column'>" + p("headerText", "String", "C") + p("width", "Number", "120") + "</M>"
				+ "</M></M>";
		show(app("<form>" + table + "</form>", models));
		ESPTableView view = (ESPTableView) parse.getIdToComponent().get("table");

		// Two header levels: group G above its columns B and C.
		assertEquals(2, view.getModelDepth());
		// The header is 100 pixels high and split evenly by depth, giving 50 for G and 100 for
		// single-level A.
		assertEquals(100, view.findViewById(R.id.title).getHeight());
		LinearLayout headLeft = view.findViewById(R.id.head_left);
		TextView a = (TextView) headLeft.getChildAt(0);
		assertEquals("A", a.getText().toString());
		assertEquals(80, a.getWidth());
		assertEquals(100, a.getHeight());

		LinearLayout group = (LinearLayout) ((LinearLayout) view.findViewById(R.id.head_right)).getChildAt(0);
		TextView g = (TextView) group.getChildAt(0);
		assertEquals("G", g.getText().toString());
		// The group spans its leaves: 100 plus 120 gives 220.
		assertEquals(220, g.getWidth());
		assertEquals(50, g.getHeight());
		LinearLayout leaves = (LinearLayout) group.getChildAt(1);
		assertEquals("B", ((TextView) leaves.getChildAt(0)).getText().toString());
		assertEquals(120, leaves.getChildAt(1).getWidth());

		LinearLayout left = view.findViewById(R.id.leftcontent);
		LinearLayout body = view.findViewById(R.id.contentdata);
		// Fifteen rows on each side; the locked side has one cell per row and the body two.
		assertEquals(15, left.getChildCount());
		assertEquals(15, body.getChildCount());
		assertEquals(1, ((LinearLayout) left.getChildAt(0)).getChildCount());
		assertEquals(2, ((LinearLayout) body.getChildAt(0)).getChildCount());

		VScrollView colum1 = view.findViewById(R.id.colum1);
		VScrollView colum2 = view.findViewById(R.id.colum2);
		colum2.scrollTo(0, 300);
		// Scrolling the body vertically must move the locked column too.
		assertEquals(300, colum1.getScrollY());
		HScrollView header = view.findViewById(R.id.header);
		HScrollView content = view.findViewById(R.id.content);
		int max = 220 - content.getWidth();
		// The body must be narrower than 220 pixels, otherwise the scroll would be clamped to 0
		// and prove nothing.
		assertTrue(max > 0);
		content.scrollTo(max, 0);
		assertEquals(max, header.getScrollX());
	}

	private static ESPColumn column(float width) {
		ESPColumn column = new ESPColumn(null);
		column.setWidth(width);
		return column;
	}

	@Test
	public void tableViewFromALayoutLocksAGroupWithAllItsLeaves() {
		// Built from an attribute set, as from a layout file, not from the parser.
		ESPTableView view = new ESPTableView(activity, Robolectric.buildAttributeSet().build());
		ESPColumnModel model = new ESPColumnModel(null);
		// The one locked top-level entry is a group, so both of its leaves, 80 and 100 wide, go to
		// the locked side and only 120 stays in the body.
		model.setLockedColumnCount(1);
		ESPColumnGroup group = new ESPColumnGroup(null);
		group.addChildModel(column(80));
		group.addChildModel(column(100));
		model.addChildModel(group);
		model.addChildModel(column(120));

		view.setColumnModel(model);

		LinearLayout left = (LinearLayout) ((LinearLayout) view.findViewById(R.id.leftcontent)).getChildAt(0);
		LinearLayout body = (LinearLayout) ((LinearLayout) view.findViewById(R.id.contentdata)).getChildAt(0);
		assertEquals(2, left.getChildCount());
		assertEquals(100, left.getChildAt(1).getLayoutParams().width);
		assertEquals(1, body.getChildCount());
		assertEquals(120, body.getChildAt(0).getLayoutParams().width);
	}

	@Test
	public void unmappedClazzEndsTheParseAndKeepsEarlierForms() {
		// The unknown clazz comes before "after" inside the second form.
		String xml = app("<form>" + c("first", "Label", "0", "0", "1", "1", "") + "</form><form>"
				+ c("bad", "NoSuchClazz", "0", "0", "1", "1", "") + c("after", "Label", "0", "0", "1", "1", "")
				+ "</form>", "");
		parse.readXML(xml);

		assertEquals(2, parse.getFormList().size());
		assertNotNull(parse.getFormList().get(0).findChildComponent("first"));
		// The second form exists but parsing stopped before adding any child.
		assertEquals(0, parse.getFormList().get(1).getChildCount());
		assertFalse(parse.getIdToComponent().containsKey("after"));
		assertNull(parse.getIdToComponent().get("bad"));
	}
}

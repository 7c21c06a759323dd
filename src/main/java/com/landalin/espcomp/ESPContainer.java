package com.landalin.espcomp;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;

/**
 * All ESP components that can contain Other ESP Components extended from this
 * class. ESPFormContainer is an example.
 */
public abstract class ESPContainer
				extends
				AbsoluteLayout
				implements
				ESPComponent {

	private ESPComponent.Properties p;

	public ESPContainer(Context context) {
		super(context);

		// Runs from the constructor, so a subclass override executes before that subclass's own
		// field initialisers and constructor body.
		p = initContainerProperties();
	}

	protected abstract Properies initContainerProperties();

	/**
	 * Find Parent espComp.
	 * 
	 * @return parent espComp
	 */
	@Override
	public ESPContainer findParentComponent() {
		// A parent of any other type throws ClassCastException; a detached view gives null.
		return (ESPContainer) this.getParent();
	}

	/**
	 * @return properties of this component.
	 */
	public ESPComponent.Properties getProperties() {
		return p;
	}

	public void setProperties(ESPComponent.Properties p) {
		this.p = p;
	}

	/**
	 * comp must be a View. It is placed by percentages of this container's stored width and
	 * height, not its measured size: e.g. a parent of 800x600 with percentX 0.25 and percentWidth
	 * 0.5 gives x=200 and width=400, with fractions truncated.
	 */
	public void addChildComponent(ESPComponent comp) {

		View child = (View) comp;

		// get size,x,y of parent
		float parentW = p.getWidth();
		float parentH = p.getHeight();
		Log.i("addChildComponent", "parentW=" + parentW + ", parentH="
				+ parentH);

		ESPComponent.Properties childP = comp.getProperties();

		// get x,y of current component
		int wx = (int) (parentW * childP.getPercentX());
		int wy = (int) (parentH * childP.getPercentY());

		// get width,height of current component
		int w = (int) (parentW * childP.getPercentWidth());
		int h = (int) (parentH * childP.getPercentHeight());

		Log.i("addChildComponent", "childW=" + w + ", childH=" + h
				+ ", childX= " + wx + ", childY= " + wy);

		// set width,height of current component
		comp.getProperties().setWidth(w);
		comp.getProperties().setHeight(h);
		
		// set child component layout
		AbsoluteLayout.LayoutParams l = new AbsoluteLayout.LayoutParams(
				w, h, wx, wy);
		child.setLayoutParams(l);

		addView(child);
	}

	public ESPComponent findChildComponent(String componentId) {
		// findViewWithTag returns null when no view carries this tag; a tagged view that is not an
		// ESPComponent fails the cast.
		return (ESPComponent) findViewWithTag(componentId);
	}

	public static class Properies
					extends
					ESPComponent.Properties {

		public Properies(View objectView) {
			super(objectView);
		}

	}
	
}

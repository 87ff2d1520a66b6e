package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps v1 MapView (the library is not served). It draws no tiles: it keeps
 * a centre and a zoom level (1..21, 256 * 2^zoom pixels round the world, plain lat/lng grid), lets a
 * drag pan the centre, draws its overlays, offers taps to them (top one first) and places children
 * that carry a GeoPoint in their LayoutParams at that point.
 */
public class MapView extends ViewGroup {
	static final int MIN_ZOOM = 1;
	static final int MAX_ZOOM = 21;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	GeoPoint center = new GeoPoint(0, 0);
	int zoomLevel = MIN_ZOOM;
	private float lastX, lastY, downX, downY;

	public MapView(Context context, String apiKey) {
		super(context);
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/** No zoom controls are drawn. */
	public void setBuiltInZoomControls(boolean on) {
	}

	/** Lays out and redraws on the UI thread; the controller may be called from any thread. */
	void changed() {
		post(new Runnable() {
			public void run() {
				requestLayout();
				invalidate();
			}
		});
	}

	/** Pixels per degree at the current zoom. */
	double scale() {
		return 256.0 * (1 << zoomLevel) / 360.0;
	}

	Point toPixels(GeoPoint p) {
		return new Point((int) Math.round(getWidth() / 2.0 + (p.getLongitudeE6() - center.getLongitudeE6()) / 1E6 * scale()),
				(int) Math.round(getHeight() / 2.0 - (p.getLatitudeE6() - center.getLatitudeE6()) / 1E6 * scale()));
	}

	GeoPoint fromPixels(float x, float y) {
		return new GeoPoint((int) (center.getLatitudeE6() - (y - getHeight() / 2.0) / scale() * 1E6),
				(int) (center.getLongitudeE6() + (x - getWidth() / 2.0) / scale() * 1E6));
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(widthSpec, heightSpec);
		super.onMeasure(widthSpec, heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp instanceof LayoutParams && ((LayoutParams) lp).point != null) {
				Point p = toPixels(((LayoutParams) lp).point);
				int x = p.x - w / 2;
				int y = (((LayoutParams) lp).alignment & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? p.y - h : p.y - h / 2;
				child.layout(x, y, x + w, y + h);
			} else {
				child.layout(0, 0, r - l, b - t);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false);
		}
	}

	/** A drag pans the map; a release near the press is a tap, offered to the overlays. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = event.getX();
				downY = lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				GeoPoint c = fromPixels(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
				lastX = event.getX();
				lastY = event.getY();
				controller.setCenter(c);
				break;
			case MotionEvent.ACTION_UP:
				if (Math.abs(event.getX() - downX) < 15 && Math.abs(event.getY() - downY) < 15) {
					GeoPoint p = fromPixels(event.getX(), event.getY());
					for (int i = overlays.size() - 1; i >= 0; i--) {
						if (overlays.get(i).onTap(p, this)) {
							break;
						}
					}
				}
				break;
		}
		return true;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}

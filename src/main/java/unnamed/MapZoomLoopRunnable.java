/*
 * Steps the map's zoom one level per pass until it matches a target. The target is 17 when
 * animating; otherwise it is the level that zoomToSpan yields before setZoom restores the starting
 * level.
 */
package unnamed;

class MapZoomLoopRunnable implements Runnable {
	final MapZoomSpanRunnable task;

	MapZoomLoopRunnable(MapZoomSpanRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {

		while (true) {
			int currentZoom = this.task.map.getZoomLevel();
			// The spans are in degrees and zoomToSpan takes microdegrees; for example, 0.05
			// becomes 50000.
			int latitudeSpan = (int) (task.latitudeSpan * 1E06);
			int longitudeSpan = (int) (task.longitudeSpan * 1E06);

			this.task.map.controller.zoomToSpan(latitudeSpan, longitudeSpan);

			int targetZoom = 17;
			if (!task.animate) {
				targetZoom = this.task.map.mapView.getZoomLevel();
			}

			this.task.map.controller.setZoom(currentZoom);

			if (currentZoom == targetZoom) {
				return;
			}
			if (currentZoom < targetZoom) {
				this.task.map.controller.zoomIn();
			} else {
				this.task.map.controller.zoomOut();
			}
		}
	}
}

package com.codetroopers.transport.server.requestObjects;

import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.entities.StopArea;

import java.util.List;

/**
 * Stores the current version of the stops and lines
 */
public class VersionResult {

	/**
	 * Version numbers that go with the stop and line lists held in this result.
	 */
	public int actualStopVersion;
	public int actualLineVersion;

	public List<StopArea> stops;
	public List<Line> lines;

}

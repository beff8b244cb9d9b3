package com.allevan.android.goevent.goframework.manager.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A day of the schedule: its reference date and the start of its first show and end of its last.
 */
public class DateInfo implements Serializable {

	private final Date date;
	private final Date start;
	private final Date end;

	public DateInfo(Date date, Date start, Date end) {
		this.date = date;
		this.start = start;
		this.end = end;
	}

	public Date getDate() {
		return date;
	}

	public Date getStart() {
		return start;
	}

	public Date getEnd() {
		return end;
	}
}

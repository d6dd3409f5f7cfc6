/*
 * Declares what a date picker's child views need from the controller that owns them. It covers
 * callbacks for a chosen year or day and registration of date-change listeners. It also gives read
 * access to the selected day, theme, accent colour, first weekday, year bounds, start and end
 * dates, and highlighted days.
 */
package com.ixnorix.ixnorix.core.extension.date;

import java.util.Calendar;

public interface DatePickerController
{
  public abstract void onYearSelected(int year);
  
  public abstract void onDayOfMonthSelected(int year, int month, int day);
  
  public abstract void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener listener);
  
  public abstract void unregisterOnDateChangedListener(DatePickerDialog.OnDateChangedListener listener);
  
  public abstract MonthAdapter.CalendarDay getSelectedDay();
  
  public abstract boolean isThemeDark();
  
  public abstract int getAccentColor();
  
  public abstract int getFirstDayOfWeek();
  
  public abstract int getMinYear();
  
  public abstract int getMaxYear();
  
  public abstract Calendar getStartDate();
  
  public abstract Calendar getEndDate();
  
  public abstract void tryVibrate();
  
  public abstract boolean isOutOfRange(int year, int month, int day);
  
  public abstract Calendar[] getHighlightedDays();
}

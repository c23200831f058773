/*
 * Counts elapsed play time in milliseconds over start and stop intervals and formats it as minutes
 * and seconds. startTime resumes an interval and stopTime adds it to the total. getTime and
 * setTime move the state in and out as four longs.
 */
package com.garrolia.checkers.free.de;

public class UpdateTimeTask 
{
	
/*---------------------------------------------------------
 Timers
---------------------------------------------------------*/
	
	private long[] DataTime = new long[4];
	private long startTime = 0;
	private long start = 0;
	private int secounds = 0;
	private String time = "";
	private long millis = 0;
	private int minutes = 0;
/*---------------------------------------------------------
 Resume timer
---------------------------------------------------------*/
	
	public void startTime() {
		start = System.currentTimeMillis();
	}
/*---------------------------------------------------------
 compute time
---------------------------------------------------------*/
	public void stopTime() {
		// A start of 0 means no interval has begun, so nothing is added.
		if(start != 0)
		{
		 millis = System.currentTimeMillis() - start;
		 startTime += millis;
		}
	}
/*---------------------------------------------------------
 get and set timers
---------------------------------------------------------*/
	public void setTime(long[] dt)
	{
		// Index order is seconds, minutes, total milliseconds, interval start, matching getTime.
		secounds = (int) dt[0];
		minutes = (int) dt[1];
		startTime = dt[2];
		start = dt[3];
	}
	
	public long[] getTime()
	{
		DataTime[0] = secounds;
		DataTime[1] = minutes;				
		DataTime[2] = startTime;
		DataTime[3] = start;
		return DataTime;
	}
	
/*---------------------------------------------------------
 Return curent time in secounds
---------------------------------------------------------*/
	public int getCurSecoundsTime() {
		secounds = (int) (startTime/1000);
		return secounds;
	}
/*---------------------------------------------------------
 Return curent time
---------------------------------------------------------*/
	public String getCurTime() 
	{
		// A total of 125000 ms gives 125 s, so 2 minutes and 5 seconds, formatted as "02:05".
		secounds = (int) (startTime/1000);
		minutes = secounds/60;
		secounds = secounds%60;

		if(secounds < 10 && minutes < 10 )
			time = "0"+minutes+":0"+secounds;
		else 
			if(secounds < 10)
				time = minutes+":0"+secounds;
			else 
				if(minutes < 10)
					time =  "0"+minutes+":"+secounds;
				else
					time =  minutes+":"+secounds;
		return time;
	}


}

/*
 * Keeps an alarm hour and minute and, from the constructor, starts a thread that keeps reading the
 * system clock. Each tick it sends a zero-padded "HH: MM: SS" string to the GUI and fires the GUI
 * alarm when the hour and minute match.
 */
import java.util.Calendar;

public class ClockLogic {
	// -1 means no alarm is set
	private int alarmHour = -1;
	private int alarmMinute = -1;
	private DigitalClockGUI clockGUI;
	
	public ClockLogic(DigitalClockGUI digitalClockGUI) {
		clockGUI = digitalClockGUI;
		// Ticking starts as soon as the GUI constructs this object.
		ClockThread clockThread = new ClockThread();
		clockThread.start();
	}
	
	public class ClockThread extends Thread{
		public void run() {
			while(true) {
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int min = calendar.get(Calendar.MINUTE);
			int sec = calendar.get(Calendar.SECOND);
			
			clockGUI.setTimeOnLabel(makeIntLookNice(hour) + ": " + makeIntLookNice(min) + ": " + makeIntLookNice(sec));
			
			// An unset alarm (-1) never matches, since HOUR_OF_DAY is 0–23. A set alarm matches on
			// every tick through its whole minute, so activateAlarm is called repeatedly.
			if((alarmHour == hour) && (alarmMinute == min)) {
				clockGUI.activateAlarm(true);
			}			
	
			try {
				Thread.sleep(900);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// An interrupt ends the loop and the thread.
				return;
			}
			}
		}
	}
	
	
	public void setAlarm(int hour, int minute) {
		alarmHour = hour;
		alarmMinute = minute;
	}

	public void clearAlarm() {
		alarmHour = -1;
		alarmMinute = -1;
	}

	public static String makeIntLookNice(int i) {
		
		// Pads single digits, so 7 becomes "07" while 12 stays "12".
		String s = String.valueOf(i);
		
		if (s.length() == 1) {
			s = "0" + s;
		}
		return s;
	}
}

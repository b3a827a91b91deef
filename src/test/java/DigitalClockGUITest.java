/*
 * Drives a DigitalClockGUI window through JUnit to check three things: its time label ticks with
 * the system clock, SET ALARM rejects bad input and fires only in its own minute, and CLEAR ALARM
 * resets the display. Each test opens a fresh frame on the Swing event thread, picks out labels,
 * fields and buttons from the content pane by type and text, and disposes the frame afterwards.
 * Text is set and buttons are clicked inside invokeAndWait, while the test thread polls or sleeps
 * to let the clock's updates arrive.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DigitalClockGUITest {
	private DigitalClockGUI frame;
	private Container pane;
	private JLabel timeLabel;
	private JLabel statusLabel;
	private JTextField hourField;
	private JTextField minuteField;

	@Before
	public void openWindow() throws Exception {
		EventQueue.invokeAndWait(() -> {
			frame = new DigitalClockGUI();
			frame.setVisible(true);
		});
		pane = frame.getContentPane();
		List<JLabel> labels = find(JLabel.class);
		// This expects the time label to be the first JLabel that is a direct child of the content
		// pane, because find does not search nested containers.
		timeLabel = labels.get(0);
		// The status label is found by its starting text, so this must run before any alarm is
		// set.
		statusLabel = labels.stream().filter(l -> l.getText().equals("No alarm activated")).findFirst().get();
		List<JTextField> fields = find(JTextField.class);
		hourField = fields.get(0);
		minuteField = fields.get(1);
	}

	@After
	public void closeWindow() throws Exception {
		EventQueue.invokeAndWait(frame::dispose);
	}

	@Test
	public void showsTheCurrentTimeTicking() throws Exception {
		waitFor(() -> timeLabel.getText().matches("\\d\\d: \\d\\d: \\d\\d"), "time shown as HH: MM: SS");
		String first = timeLabel.getText();
		String[] shown = first.split(": ");
		Calendar now = Calendar.getInstance();
		// This is how many seconds the shown time lags the system clock. If 23: 59: 59 is shown at
		// 00: 00: 00, this gives -86399, and (behind + 86400) % 86400 turns that into 1, so a
		// midnight rollover still passes.
		int behind = (now.get(Calendar.HOUR_OF_DAY) - Integer.parseInt(shown[0])) * 3600
				+ (now.get(Calendar.MINUTE) - Integer.parseInt(shown[1])) * 60
				+ now.get(Calendar.SECOND) - Integer.parseInt(shown[2]);
		assertTrue("shows the current time, not " + first, (behind + 86400) % 86400 <= 2);
		waitFor(() -> !timeLabel.getText().equals(first), "time ticks");
		assertEquals("07", ClockLogic.makeIntLookNice(7));
		assertEquals("42", ClockLogic.makeIntLookNice(42));
	}

	@Test
	public void alarmFiresAtItsMinuteOnly() throws Exception {
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		// This minute is 30 minutes from now, so it cannot match while the test runs.
		int otherMinute = (minute + 30) % 60;
		setAlarm("", minute);
		assertEquals("Invalid alarm time", statusLabel.getText());
		setAlarm(hour, otherMinute);
		assertEquals("Alarm set to: " + hour + ": " + otherMinute, statusLabel.getText());
		assertEquals("", hourField.getText() + minuteField.getText());
		setAlarm(24, minute);
		assertEquals("Invalid alarm time", statusLabel.getText());
		// Sleeping gives a wrong match time to show before the background is checked.
		Thread.sleep(1200);
		setAlarm((hour + 1) % 24, minute);
		Thread.sleep(1200);
		assertEquals("another hour or minute does not fire", Color.WHITE, pane.getBackground());

		setAlarmNow();
		waitFor(() -> statusLabel.getText().equals("Alarm! Alarm! Alarm!"), "alarm fires");
		assertEquals(Color.RED, statusLabel.getForeground());
		assertEquals(Color.PINK, pane.getBackground());
	}

	@Test
	public void clearedAlarmNoLongerFires() throws Exception {
		setAlarmNow();
		waitFor(() -> pane.getBackground().equals(Color.PINK), "alarm fires");
		EventQueue.invokeAndWait(() -> {
			hourField.setText("1");
			minuteField.setText("2");
			button("CLEAR ALARM").doClick();
		});
		Thread.sleep(2000);
		assertEquals("No alarm activated", statusLabel.getText());
		assertEquals(Color.BLACK, statusLabel.getForeground());
		assertEquals(Color.WHITE, pane.getBackground());
		assertEquals("", hourField.getText() + minuteField.getText());
	}

	private void setAlarmNow() throws Exception {
		// This skips the last seconds of a minute, so the minute read below is still current while
		// waitFor allows five seconds for the alarm.
		while (Calendar.getInstance().get(Calendar.SECOND) >= 55) {
			Thread.sleep(200);
		}
		Calendar now = Calendar.getInstance();
		setAlarm(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
	}

	/**
	 * The parameters are Object so a test can pass an empty string as well as numbers.
	 */
	private void setAlarm(Object hour, Object minute) throws Exception {
		EventQueue.invokeAndWait(() -> {
			hourField.setText(String.valueOf(hour));
			minuteField.setText(String.valueOf(minute));
			button("SET ALARM").doClick();
		});
	}

	private JButton button(String text) {
		return find(JButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
	}

	private <T extends Component> List<T> find(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : pane.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
		}
		return found;
	}

	private static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
		// This polls every 50 ms and fails the test after five seconds without the condition
		// holding.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out: " + what, System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}

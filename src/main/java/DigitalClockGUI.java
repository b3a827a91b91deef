/*
 * Builds a fixed-layout Swing window with a large time label, hour and minute fields, set and
 * clear buttons and an alarm status label. Its last step creates the ClockLogic, whose thread
 * calls back setTimeOnLabel every tick and activateAlarm when the alarm minute arrives. Setting
 * checks the fields and hands valid values to ClockLogic. Clearing resets the logic, the status
 * text and the pink background that activateAlarm applies.
 */
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class DigitalClockGUI extends JFrame {
	private JPanel contentPane;
	private JLabel LabelTime;
	private JLabel lblAlarmStatus;
	private ClockLogic clockLogic;
	private JTextField HourField;
	private JTextField MinuteField;
	

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the Swing event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					DigitalClockGUI frame = new DigitalClockGUI();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public DigitalClockGUI() {
		setBackground(Color.BLACK);
		// Exiting on close also stops the clock thread, which otherwise loops forever.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 371, 300);
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager, every component is placed only by its setBounds call.
		contentPane.setLayout(null);
		
		LabelTime = new JLabel("");
		LabelTime.setFont(new Font("Avenir", Font.PLAIN, 60));
		LabelTime.setBounds(46, 44, 319, 113);
		contentPane.add(LabelTime);
		
		JLabel lblHour = new JLabel("HOUR:");
		lblHour.setFont(new Font("Avenir", Font.PLAIN, 13));
		lblHour.setBounds(6, 200, 61, 16);
		contentPane.add(lblHour);
		
		JLabel lblMinute = new JLabel("MINUTE:");
		lblMinute.setFont(new Font("Avenir", Font.PLAIN, 13));
		lblMinute.setBounds(6, 234, 61, 16);
		contentPane.add(lblMinute);
		
		HourField = new JTextField();
		HourField.setBounds(69, 194, 130, 26);
		contentPane.add(HourField);
		HourField.setColumns(10);
		
		MinuteField = new JTextField();
		MinuteField.setBounds(69, 228, 130, 26);
		contentPane.add(MinuteField);
		MinuteField.setColumns(10);
		
		JButton btnSetAlarm = new JButton("SET ALARM");
		btnSetAlarm.setFont(new Font("Avenir", Font.PLAIN, 13));
		btnSetAlarm.setBounds(211, 195, 130, 29);
		contentPane.add(btnSetAlarm);
		btnSetAlarm.addActionListener(new ActionListener(){ 
            
            public void actionPerformed(ActionEvent e) { 
                
            	String hourString = HourField.getText();
            	String minuteString = MinuteField.getText();
            	int hour, minute;
            	// Both fields must parse as integers within range. For example, hour "24" or "abc"
            	// shows "Invalid alarm time" and leaves any existing alarm unchanged.
            	try {
            		hour = Integer.parseInt(hourString);
            		minute = Integer.parseInt(minuteString);
            		// Out-of-range values reuse the parse-failure path by throwing the same
            		// exception.
            		if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
            			throw new NumberFormatException();
            		}
            	} catch (NumberFormatException ex) {
            		lblAlarmStatus.setForeground(Color.BLACK);
            		lblAlarmStatus.setText("Invalid alarm time");
            		return;
            	}
            	
            	clockLogic.setAlarm(hour, minute);
            	
            	lblAlarmStatus.setForeground(Color.BLACK);
            	// The raw field text is echoed, so entering 7 and 5 shows "Alarm set to: 7: 5",
            	// not zero-padded.
            	lblAlarmStatus.setText("Alarm set to: " + hourString + ": " + minuteString);
            	
            	// Fields are cleared only after a successful set, so bad input stays visible for
            	// correcting.
            	HourField.setText("");
            	MinuteField.setText("");
            } 
		}); 
		
		JButton btnClearAlarm = new JButton("CLEAR ALARM");
		btnClearAlarm.setFont(new Font("Avenir", Font.PLAIN, 13));
		btnClearAlarm.setBounds(211, 225, 130, 29);
		contentPane.add(btnClearAlarm);
		btnClearAlarm.addActionListener(new ActionListener(){ 
            
            public void actionPerformed(ActionEvent e) { 
            	
            	HourField.setText("");
            	MinuteField.setText("");
            	
            	lblAlarmStatus.setForeground(Color.BLACK);
            	lblAlarmStatus.setText("No alarm activated");
            	
            	// Resets to -1, so no later tick can match.
            	clockLogic.clearAlarm();
            	
            	// Undoes the pink background set by activateAlarm.
            	contentPane.setBackground(Color.WHITE);

            } 
		}); 
		
		// The listeners above refer to this label, but they only run on clicks after construction,
		// when it already exists.
		lblAlarmStatus = new JLabel("");
		lblAlarmStatus.setFont(new Font("Avenir", Font.PLAIN, 13));
		lblAlarmStatus.setBounds(132, 166, 182, 16);
		contentPane.add(lblAlarmStatus);
		
		lblAlarmStatus.setForeground(Color.BLACK);
    	lblAlarmStatus.setText("No alarm activated");
		
		JLabel lblIcon = new JLabel("");
		lblIcon.setIcon(new ImageIcon("/Users/clockuser/Desktop/42.png"));
		lblIcon.setBounds(159, 6, 61, 45);
		contentPane.add(lblIcon);
		
		
		// Created last because its thread immediately starts updating LabelTime, lblAlarmStatus
		// and contentPane.
		clockLogic = new ClockLogic(this);
	} 

	
	public void setTimeOnLabel(String time) {
		LabelTime.setText(time);
		
	}

	/**
	 * Called each tick throughout the alarm minute. The red text and pink background persist until
	 * CLEAR ALARM is pressed, and false does nothing.
	 */
	public void activateAlarm(boolean activate) {
		if (activate) {
			lblAlarmStatus.setForeground(Color.RED);
			lblAlarmStatus.setText("Alarm! Alarm! Alarm!");
			
			contentPane.setBackground(Color.PINK);
		}
	}
}

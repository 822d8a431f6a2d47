/*
 * Wires a generator to a printing sender and a selected loopback before starting it, so each
 * message it emits goes both to the sender and back through the loopback listener. The sender
 * prints the send bytes as hex together with the first device ID of the container. The listener
 * feeds every looped message into one shared MIDI_MessageObject and prints the decoded time only
 * when a quarter-frame cycle completes. The same actor object that starts the generator must be
 * passed to stop, and close comes last.
 */
import IxleTo.MidiTools;
import QuavaNex.MIDI_MessageObject;
import QuavaNex.MidiDeviceWrapper;
import QuavaNex.MidiMessageListener;
import QuavaNex.MidiMessageSender;
import QuavaNex.MidiTimecodeGenerator;

/**
 * Runs the timecode generator for one second and does a caller's part: a sender that prints what
 * it is handed, a one-device container, and a listener on the loopback that decodes the looped
 * bytes. Arguments: [START_MS [FRAME_TYPE]], defaults 0 and 1.
 */
public class TimecodeExample
{

    public static void main(String[] p_Args) throws InterruptedException
    {
        // A non-numeric argument makes parseLong or parseInt throw NumberFormatException and ends
        // main before anything starts.
        long longStartTime = p_Args.length > 0 ? Long.parseLong(p_Args[0]) : 0;
        int intFrameType = p_Args.length > 1 ? Integer.parseInt(p_Args[1]) : 1;

        MidiMessageSender.MidiMessageDeviceContainer o_DeviceContainer = new MidiMessageSender.MidiMessageDeviceContainer()
        {
            public int getMidiDeviceCount()
            {
                return 1;
            }

            public String getMidiDeviceID(int p_Index)
            {
                return "Example_Out";
            }
        };

        MidiTimecodeGenerator o_Generator = new MidiTimecodeGenerator();
        o_Generator.setMidiMessageSender(new MidiMessageSender()
        {
            public void sendMidiMessage_Trigger(MIDI_MessageObject p_MIDI_MessageObject,
                MidiMessageDeviceContainer p_MidiMessageDeviceContainer)
            {
                System.out.println("sent " + MidiTools.getStringFromByteArray(p_MIDI_MessageObject.getMessageBytesToSend(), true)
                    + " to " + p_MidiMessageDeviceContainer.getMidiDeviceID(0));
            }

            public void sendMidiMessage_Remote(MIDI_MessageObject p_MIDI_MessageObject, MidiDeviceWrapper p_MidiDeviceWrapper)
            {
            }
        });

        // Created once outside the listener so quarter-frame pieces from successive callbacks
        // build up in the same timecode state; a new object per call would never complete a cycle.
        final MIDI_MessageObject o_Received = new MIDI_MessageObject();
        MidiDeviceWrapper o_Loopback = o_Generator.createLoopbackDevice();
        // An unselected loopback drops the looped bytes, so without this the listener would print
        // nothing.
        o_Loopback.setSelected(true);
        o_Loopback.setMidiMessageListener(new MidiMessageListener()
        {
            public void eventMidiMessageReceived(MidiDeviceWrapper p_Midi_DeviceWrapper, byte[] p_MessageBytes)
            {
                o_Received.setMessageBytes(p_MessageBytes);
                if (o_Received.getMidiTimecode().getQuarterReceived_Completed())
                {
                    System.out.println("received " + o_Received.getMidiTimecode().getTimeReceived_Actual() + " ms");
                }
            }

            public void eventMidiMessageReceived(MidiDeviceWrapper p_Midi_DeviceWrapper, MIDI_MessageObject p_MIDI_MessageObject)
            {
            }
        });

        Object o_Actor = new Object();
        o_Generator.setFrameType(intFrameType);
        o_Generator.start(o_Actor, o_DeviceContainer, longStartTime);
        Thread.sleep(1000);
        o_Generator.stop(o_Actor);
        o_Generator.close();
    }
}

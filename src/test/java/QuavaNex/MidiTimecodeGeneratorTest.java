/*
 * Runs a real MidiTimecodeGenerator against a recording sender that stores, for each message, the
 * container it was sent to and its send bytes as hex text. Each case starts the generator with the
 * one-device container and a shared actor, then uses waitFor until the generator's threads have
 * produced enough output. tearDown calls close so no case leaves threads behind. The cases cover
 * the order and content of full and quarter-frame messages, the loopback device's selection gate
 * and property events, stopping by actor, and the frame type setting.
 */
package QuavaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import IxleTo.MidiTools;

public class MidiTimecodeGeneratorTest
{

    private static final long WAIT_BOUND = 10000;

    private MidiTimecodeGenerator m_Generator;

    /**
     * Synchronized lists because the sender is called from the generator's threads while the test
     * thread reads them.
     */
    private final List<String> m_Sent = Collections.synchronizedList(new ArrayList<String>());

    private final List<MidiMessageSender.MidiMessageDeviceContainer> m_SentContainers = Collections
        .synchronizedList(new ArrayList<MidiMessageSender.MidiMessageDeviceContainer>());

    private final MidiMessageSender.MidiMessageDeviceContainer m_Container = new MidiMessageSender.MidiMessageDeviceContainer()
    {
        public int getMidiDeviceCount()
        {
            return 1;
        }

        public String getMidiDeviceID(int p_Index)
        {
            return "Out";
        }
    };

    private final Object m_Actor = new Object();

    @Before
    public void setUp()
    {
        m_Generator = new MidiTimecodeGenerator();
        m_Generator.setMidiMessageSender(new MidiMessageSender()
        {
            public void sendMidiMessage_Trigger(MIDI_MessageObject p_MIDI_MessageObject,
                MidiMessageDeviceContainer p_MidiMessageDeviceContainer)
            {
                m_SentContainers.add(p_MidiMessageDeviceContainer);
                m_Sent.add(MidiTools.getStringFromByteArray(p_MIDI_MessageObject.getMessageBytesToSend(), true));
            }

            public void sendMidiMessage_Remote(MIDI_MessageObject p_MIDI_MessageObject, MidiDeviceWrapper p_MidiDeviceWrapper)
            {
            }
        });
    }

    @After
    public void tearDown()
    {
        m_Generator.close();
    }

    private static void waitFor(Callable<Boolean> p_Condition) throws Exception
    {
        // Polls the condition every 10 ms and fails once WAIT_BOUND, 10 seconds, has passed, so a
        // stalled generator fails the case instead of hanging it.
        long longEnd = System.currentTimeMillis() + WAIT_BOUND;
        while (!p_Condition.call())
        {
            if (System.currentTimeMillis() > longEnd)
            {
                fail("condition not met in time");
            }
            Thread.sleep(10);
        }
    }

    private List<String> sentFull()
    {
        List<String> o_Full = new ArrayList<String>();
        // Iterating a synchronizedList must be done while holding its lock, since the sender may
        // append during the loop.
        synchronized (m_Sent)
        {
            for (String o_Message : m_Sent)
            {
                // Only full messages start with F0; quarter-frame pieces start with F1.
                if (o_Message.startsWith("F0"))
                {
                    o_Full.add(o_Message);
                }
            }
        }
        return o_Full;
    }

    @Test
    public void sendsFullThenQuarterFramesAndLoopsThemBack() throws Exception
    {
        final List<Long> o_SentTimes = Collections.synchronizedList(new ArrayList<Long>());
        final List<Long> o_Leads = Collections.synchronizedList(new ArrayList<Long>());
        final long longStarted = System.nanoTime() / 1000000;
        m_Generator.addMidiTimecodeSenderListener(new MidiTimecode.SenderListener()
        {
            public void eventTimecodeSended(long p_Milliseconds)
            {
                o_SentTimes.add(p_Milliseconds);
                // How far the scheduled time runs ahead of the clock since the start.
                o_Leads.add(p_Milliseconds - 3723480 - (System.nanoTime() / 1000000 - longStarted));
            }
        });
        final List<Long> o_LoopedTimes = Collections.synchronizedList(new ArrayList<Long>());
        final MIDI_MessageObject o_Looped = new MIDI_MessageObject();
        MidiDeviceWrapper o_Loopback = m_Generator.createLoopbackDevice();
        o_Loopback.setSelected(true);
        o_Loopback.setMidiMessageListener(new MidiMessageListener()
        {
            public void eventMidiMessageReceived(MidiDeviceWrapper p_Midi_DeviceWrapper, byte[] p_MessageBytes)
            {
                o_Looped.setMessageBytes(p_MessageBytes);
                if (o_Looped.getMidiTimecode().getQuarterReceived_Completed())
                {
                    o_LoopedTimes.add(o_Looped.getMidiTimecode().getTimeReceived_Actual());
                }
            }

            public void eventMidiMessageReceived(MidiDeviceWrapper p_Midi_DeviceWrapper, MIDI_MessageObject p_MIDI_MessageObject)
            {
            }
        });

        m_Generator.start(m_Actor, m_Container, 3723480);
        // Nine sends means the opening full message plus one complete cycle of eight quarter-frame
        // pieces.
        waitFor(() -> m_Sent.size() >= 9 && o_SentTimes.size() >= 3 && o_LoopedTimes.size() >= 1);

        // 3723480 ms is 1 h 2 min 3 s 480 ms; at the default 25 fps, 480 ms is frame 12 (0x0C),
        // and 0x21 carries hour 1 with the 25 fps rate bits.
        assertEquals("F0 7F 7F 01 01 21 02 03 0C F7", m_Sent.get(0));
        String[] o_Quarters = new String[] { "F1 0C", "F1 10", "F1 23", "F1 30", "F1 42", "F1 50", "F1 61", "F1 72" };
        for (int intPiece = 0; intPiece < 8; intPiece++)
        {
            // Pieces 0 to 7 carry the low then high nibble of frames, seconds, minutes and hours,
            // the last with the rate bits: frame 0x0C splits into C and 0, second 3 into 3 and 0,
            // and so on.
            assertTrue(m_Sent.get(1 + intPiece).startsWith(o_Quarters[intPiece]));
        }
        // The generator passes the caller's container through unchanged for both the full message
        // and the last quarter piece.
        assertSame(m_Container, m_SentContainers.get(0));
        assertSame(m_Container, m_SentContainers.get(8));

        assertEquals(3723480L, (long) o_SentTimes.get(0));
        for (int intTime = 1; intTime < 3; intTime++)
        {
            long longStep = o_SentTimes.get(intTime) - o_SentTimes.get(intTime - 1);
            // Each reported time must advance by a whole multiple of 80 ms, which is two 25 fps
            // frames of 40 ms each.
            assertTrue(longStep > 0 && longStep % 80 == 0);
        }
        // A completed cycle decodes two frames past the time it encodes: 3723480 + 80 = 3723560.
        assertEquals(3723560L, (long) o_LoopedTimes.get(0));

        // Late steps catch up, so at least one update is less than half a frame behind the clock.
        waitFor(() -> o_Leads.size() >= 10);
        // -20 ms is half of a 40 ms frame at 25 fps; the first update, index 0, is not counted.
        assertTrue(Collections.max(o_Leads.subList(1, 10)) > -20);
    }

    @Test
    public void unselectedLoopbackDropsBytes() throws Exception
    {
        final List<byte[]> o_Looped = Collections.synchronizedList(new ArrayList<byte[]>());
        MidiDeviceWrapper o_Loopback = m_Generator.createLoopbackDevice();
        o_Loopback.setMidiMessageListener(new MidiMessageListener()
        {
            public void eventMidiMessageReceived(MidiDeviceWrapper p_Midi_DeviceWrapper, byte[] p_MessageBytes)
            {
                o_Looped.add(p_MessageBytes);
            }

            public void eventMidiMessageReceived(MidiDeviceWrapper p_Midi_DeviceWrapper, MIDI_MessageObject p_MIDI_MessageObject)
            {
            }
        });

        m_Generator.start(m_Actor, m_Container, 0);
        waitFor(() -> m_Sent.size() >= 10);
        // Ten messages have gone out while the loopback was unselected, and none reached its
        // listener.
        assertEquals(0, o_Looped.size());

        o_Loopback.setSelected(true);
        // Selecting alone is enough for looped bytes to start arriving.
        waitFor(() -> o_Looped.size() >= 1);
    }

    @Test
    public void stopsOnlyForItsActorAndCloseEndsThreads() throws Exception
    {
        m_Generator.start(m_Actor, m_Container, 0);
        waitFor(() -> m_Sent.size() >= 2);
        // A different actor object must not stop it; sends keep coming for more than a full cycle
        // afterwards.
        m_Generator.stop(new Object());
        assertTrue(m_Generator.isRunning());
        final int intSentAtOtherStop = m_Sent.size();
        waitFor(() -> m_Sent.size() > intSentAtOtherStop + 8);

        m_Generator.stop(m_Actor);
        assertFalse(m_Generator.isRunning());
        // The first pause lets a send already in progress finish, so the count taken after it must
        // not grow during the next 300 ms.
        Thread.sleep(200);
        int intSentAfterStop = m_Sent.size();
        Thread.sleep(300);
        assertEquals(intSentAfterStop, m_Sent.size());

        // close right after start must still stop the generator and end its run threads.
        m_Generator.start(m_Actor, m_Container, 0);
        m_Generator.close();
        waitFor(() -> !m_Generator.isRunning() && generatorThreadCount() == 0);
    }

    private static int generatorThreadCount()
    {
        int intCount = 0;
        for (StackTraceElement[] o_Stack : Thread.getAllStackTraces().values())
        {
            for (StackTraceElement o_Frame : o_Stack)
            {
                // Counts each live thread whose stack has a run frame in MidiTimecodeGenerator or
                // a nested class of it, whose names share that prefix.
                if (o_Frame.getClassName().startsWith(MidiTimecodeGenerator.class.getName())
                    && o_Frame.getMethodName().equals("run"))
                {
                    intCount++;
                    // One matching frame is enough to count the thread, so break avoids counting
                    // it twice.
                    break;
                }
            }
        }
        return intCount;
    }

    @Test
    public void frameTypeReachesTheMessages() throws Exception
    {
        m_Generator.setFrameType(0);
        m_Generator.start(m_Actor, m_Container, 3723480);
        waitFor(() -> sentFull().size() >= 1);
        // Frame type 0 gives rate byte 0x01, the 24 fps code, so 480 ms becomes frame 11 (0x0B):
        // 480 * 24 / 1000 = 11.52, truncated.
        assertEquals("F0 7F 7F 01 01 01 02 03 0B F7", sentFull().get(0));
        m_Generator.stop(m_Actor);

        m_Generator.setFrameType(4);
        m_Generator.start(m_Actor, m_Container, 3723480);
        waitFor(() -> sentFull().size() >= 2);
        // After stop and restart a new full message is sent, so index 1 belongs to the second run;
        // type 4 gives 0x61, the 30 fps code, and frame 14 (0x0E) since 480 * 30 / 1000 = 14.4.
        assertEquals("F0 7F 7F 01 01 61 02 03 0E F7", sentFull().get(1));
    }

    @Test
    public void loopbackTellsSelectionChanges()
    {
        final List<PropertyChangeEvent> o_Events = new ArrayList<PropertyChangeEvent>();
        PropertyChangeListener o_Listener = new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent p_Event)
            {
                o_Events.add(p_Event);
            }
        };
        MidiDeviceWrapper o_Loopback = m_Generator.createLoopbackDevice();
        o_Loopback.addPropertyChangeListener(o_Listener);

        o_Loopback.setSelected(true);
        // Setting the same value again fires no event, so exactly one is recorded.
        o_Loopback.setSelected(true);
        assertEquals(1, o_Events.size());
        assertEquals(MidiDeviceWrapper.PROP_SELECTCHANGED, o_Events.get(0).getPropertyName());
        assertEquals(Boolean.FALSE, o_Events.get(0).getOldValue());
        assertEquals(Boolean.TRUE, o_Events.get(0).getNewValue());

        o_Loopback.removePropertyChangeListener(o_Listener);
        // After removal the change to false reaches no listener.
        o_Loopback.setSelected(false);
        assertEquals(1, o_Events.size());
    }
}

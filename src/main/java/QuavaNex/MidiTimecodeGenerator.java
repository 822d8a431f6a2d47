/*
 * Generates MIDI timecode on its own timer thread, started by the constructor: run() waits on
 * m_TimerSync, and start(), stop() and close() change the timer flags under that lock and wake it.
 * Each tick queues a quarter-frame send onto the Sender's single worker thread, so the timer never
 * blocks on MIDI output. A new start first queues a full-frame sysex send, and every eighth tick
 * advances m_ScheduledTime and notifies the sender listeners. Bytes go both to the
 * MidiMessageSender, with the actor's device container, and to the optional LoopbackDevice. Waits
 * are measured from the start's wall-clock time, so one late tick does not shift later ones.
 */
package QuavaNex;

import OSCheckerPackage.OSChecker;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

/**
 * This is a midi timecode generator.
 * 
 * Create only one instance
 */
public class MidiTimecodeGenerator implements Runnable
{

    // private members
    private Object m_ActorObject;

    /**
     * Device container passed in by the latest start() and used for every send until the next
     * start().
     */
    private MidiMessageSender.MidiMessageDeviceContainer m_ActorDeviceContainer;

    /**
     * Timecode position in milliseconds where the latest start() begins; start() clamps negative
     * values to 0.
     */
    private long m_StartTime;

    /**
     * Timecode time last reported to listeners; it is advanced only at the end of each
     * eight-quarter-frame cycle and is read later on the Sender thread.
     */
    private long m_ScheduledTime;

    /**
     * Caller-facing frame type code; only 0, 1, 2 and 4 are stored, and it starts at 1 (25 fps).
     */
    private int m_FrameType;

    /**
     * Single worker thread that runs the queued sends and listener notifications in the order they
     * were queued.
     */
    private Sender m_Sender;

    // timer
    private Thread m_TimerThread;

    /**
     * Stored by setTimerRate(); the tick interval in run() is derived from the frame rate instead.
     */
    private long m_TimerRate;

    private final Object m_TimerSync = new Object();

    private boolean m_TimerStop;

    private boolean m_TimerClose;

    /**
     * Set by start() and consumed by run(), which then resets its counters and sends a full frame.
     */
    private boolean m_TimerNewStart;

    private boolean m_IsRunning;

    /**
     * Carries the quarter-frame messages; its MidiTimecode also holds the quarter-frame state
     * cleared on each new start.
     */
    private MIDI_MessageObject m_MIDI_MessageObject_Short;

    /**
     * Carries the full-frame sysex message sent once per start.
     */
    private MIDI_MessageObject m_MIDI_MessageObject_Sysex;

    private MidiMessageSender m_MidiMessageSender;

    /**
     * Guarded by m_SyncSenderListeners; notifications work on a copy.
     */
    private ArrayList<MidiTimecode.SenderListener> m_TimecodeSenderListeners;

    private final Object m_SyncSenderListeners = new Object();

    /**
     * These three runnables are created once by run() and then queued repeatedly on m_Sender.
     */
    private Runnable m_RunnableSetActualTime;

    private Runnable m_RunnableSendQuarter;

    private Runnable m_RunnableSendFull;

    /**
     * Created on demand by createLoopbackDevice(); when it is null the sends skip the loopback
     * step.
     */
    private LoopbackDevice m_LoopbackDevice;

    public MidiTimecodeGenerator()
    {
        initMembers();
    }

    private void initMembers()
    {
        m_MidiMessageSender = null;
        m_TimecodeSenderListeners = new ArrayList<MidiTimecode.SenderListener>();
        m_Sender = new Sender();
        m_StartTime = 0;
        m_FrameType = 1;
        m_TimerRate = 25;
        m_TimerStop = true;
        m_TimerClose = false;
        m_TimerNewStart = false;
        m_IsRunning = false;

        m_MIDI_MessageObject_Short = new MIDI_MessageObject();
        m_MIDI_MessageObject_Short
            .setManuallyMIDI_ElementShort(MIDI_MessageObject.s_MIDI_ElementShort_Timecode);

        m_MIDI_MessageObject_Sysex = new MIDI_MessageObject();
        m_MIDI_MessageObject_Sysex
            .setManuallyMIDI_ElementSysex(MIDI_MessageObject.s_MIDI_ElementSysex_Timecode);

        m_ActorObject = null;
        m_ActorDeviceContainer = null;
        m_TimerThread = new Thread(this);
        m_TimerThread.start();
    }

    public void close()
    {
        // The flag is set before waking the timer so the woken loop sees it and breaks out;
        // closing the Sender first drops queued sends that have not started yet.
        m_TimerClose = true;
        m_Sender.close();
        synchronized (m_TimerSync)
        {
            m_TimerSync.notifyAll();
        }
    }

    public Object getActor()
    {
        return m_ActorObject;
    }

    public MidiMessageSender.MidiMessageDeviceContainer getActorMidiMessageDeviceContainer()
    {
        return m_ActorDeviceContainer;
    }

    public long getStartTime()
    {
        return m_StartTime;
    }

    /**
     * Sets the frame type; unknown frame types are ignored.
     * 
     * @param p_FrameType
     */
    public void setFrameType(int p_FrameType)
    {
        // Code 3 is ignored along with any other unknown value, so a caller asks for 30 fps
        // non-drop with 4 and gets the rate bits translated below.
        switch (p_FrameType)
        {
        case 0:
        case 1:// european tv 50 Hz
        case 2:
        case 4:
            m_FrameType = p_FrameType;
            // The messages take the rate bits, where 30 fps non-drop is 3.
            int intRateBits = p_FrameType == 4 ? MidiTimecode.MIDIFRAMETYPE_30 : p_FrameType;
            m_MIDI_MessageObject_Short.getMidiTimecode().setFrameTypeSend(intRateBits);
            m_MIDI_MessageObject_Sysex.getMidiTimecode().setFrameTypeSend(intRateBits);
            break;
        }
    }

    public int getFrameType()
    {
        return m_FrameType;
    }

    public int getFramesPerSecond()
    {
        switch (m_FrameType)
        {
        case 0:
            return 24;
        case 1:// european tv 50 Hz
            return 25;
        case 2:
        case 4:
            return 30;
        default:
            return -1;
        }
    }

    /**
     * Values below 20 are raised to 20, so 5 is stored as 20.
     */
    public void setTimerRate(long p_Milliseconds)
    {
        if (p_Milliseconds < 20)
        {
            p_Milliseconds = 20;
        }
        m_TimerRate = p_Milliseconds;
    }

    public long getTimerRate()
    {
        return m_TimerRate;
    }

    /**
     * Any caller may start: the new actor and device container replace the previous ones, and
     * queued sends from the earlier run are discarded.
     */
    public void start(Object p_Actor,
        MidiMessageSender.MidiMessageDeviceContainer p_MidiMessageDeviceContainer, long p_Milliseconds)
    {
        if (p_Milliseconds < 0)
        {
            p_Milliseconds = 0;
        }
        synchronized (m_TimerSync)
        {
            m_StartTime = p_Milliseconds;
            m_ActorObject = p_Actor;
            m_ActorDeviceContainer = p_MidiMessageDeviceContainer;
            m_Sender.clear();
            m_TimerStop = false;
            m_TimerNewStart = true;
            m_IsRunning = true;
            m_TimerSync.notifyAll();
        }
    }

    /**
     * The actor is compared by reference, so only the object passed to the latest start() can stop
     * the timer; another caller's stop() is ignored.
     */
    public void stop(Object p_Actor)
    {
        synchronized (m_TimerSync)
        {
            if (m_ActorObject != p_Actor)
            {
                return;// not my actor.
            }
            m_TimerStop = true;
            m_IsRunning = false;
            m_ActorObject = null;
            m_TimerSync.notifyAll();
        }
    }

    /**
     * True from start() until a matching stop(), or until run() exits after close().
     */
    public boolean isRunning()
    {
        return m_IsRunning;
    }

    /**
     * the timecode generator
     */
    public void run()
    {
        // The sends read m_MidiMessageSender and m_LoopbackDevice into locals once, so a setter
        // changing them to null mid-send cannot cause a null dereference between the check and the
        // use.
        if (m_RunnableSendFull == null)
        {
            m_RunnableSendFull = new Runnable()
            {
                @Override
                public void run()
                {
                    MidiMessageSender o_MessageSender = m_MidiMessageSender;
                    byte[] o_MessageBytes = m_MIDI_MessageObject_Sysex
                        .getMidiTimecode().getMessageBytes_FullSend();

                    // The bytes are stored on the message object before it is handed to the
                    // sender, and the same array is also passed to the loopback device.
                    m_MIDI_MessageObject_Sysex.setMessageByteToSend(o_MessageBytes);

                    if (o_MessageSender != null)
                    {
                        o_MessageSender
                            .sendMidiMessage_Trigger(m_MIDI_MessageObject_Sysex, m_ActorDeviceContainer);
                    }
                    LoopbackDevice o_LoopbackDevice = m_LoopbackDevice;
                    if (o_LoopbackDevice != null)
                    {
                        o_LoopbackDevice.eventMidiMessageReceived(o_MessageBytes);
                    }
                }
            };
        }
        if (m_RunnableSendQuarter == null)
        {
            m_RunnableSendQuarter = new Runnable()
            {
                @Override
                public void run()
                {
                    MidiMessageSender o_MessageSender = m_MidiMessageSender;
                    byte[] o_MessageBytes = m_MIDI_MessageObject_Short
                        .getMidiTimecode().getMessageBytes_QuarterSend();

                    m_MIDI_MessageObject_Short.setMessageByteToSend(o_MessageBytes);

                    if (o_MessageSender != null)
                    {
                        o_MessageSender
                            .sendMidiMessage_Trigger(m_MIDI_MessageObject_Short, m_ActorDeviceContainer);
                    }
                    LoopbackDevice o_LoopbackDevice = m_LoopbackDevice;
                    if (o_LoopbackDevice != null)
                    {
                        o_LoopbackDevice.eventMidiMessageReceived(o_MessageBytes);
                    }
                }
            };
        }
        if (m_RunnableSetActualTime == null)
        {
            m_RunnableSetActualTime = new Runnable()
            {
                @Override
                public void run()
                {
                    ArrayList<MidiTimecode.SenderListener> o_SenderListeners = null;
                    MidiTimecode.SenderListener o_SenderListener = null;

                    // The list is copied under the lock and the listeners are called without it,
                    // so a listener may add or remove listeners during its callback without
                    // changing the list being iterated.
                    synchronized (m_SyncSenderListeners)
                    {
                        if (m_TimecodeSenderListeners.size() > 0)
                        {
                            o_SenderListeners = new ArrayList<MidiTimecode.SenderListener>(
                                m_TimecodeSenderListeners.size());
                            o_SenderListeners.addAll(m_TimecodeSenderListeners);
                        }
                    }
                    if (o_SenderListeners != null)
                    {
                        for (int intListener = 0; intListener < o_SenderListeners.size(); intListener++)
                        {
                            o_SenderListener = o_SenderListeners.get(intListener);
                            o_SenderListener.eventTimecodeSended(m_ScheduledTime);
                        }
                    }
                    // Both timecode objects get the reported time after the listeners have been
                    // called.
                    m_MIDI_MessageObject_Short.getMidiTimecode().setTimeSend_Actual(m_ScheduledTime);
                    m_MIDI_MessageObject_Sysex.getMidiTimecode().setTimeSend_Actual(m_ScheduledTime);
                }
            };
        }

        // A quarter frame lasts a quarter of a frame, truncated to whole milliseconds: 25 fps
        // gives 40 / 4 = 10 ms, 24 fps gives 41.67 / 4 = 10 ms and 30 fps gives 33.33 / 4 = 8 ms.
        long longTimeWait = (long) ((1000d / getFramesPerSecond()) / 4d);
        long longTimeStepCounter = 0;
        long longTime = 0; // timecode-time
        long longStartTime = 0;
        long longSystemTimeStarted = 0;
        long longTimeDiff = 0;
        int intSendCounter = 0;
        m_ScheduledTime = m_StartTime;

        while (!m_TimerClose)
        {
            synchronized (m_TimerSync)
            {
                try
                {
                    // timer stops by external event:
                    if (m_TimerStop)
                    {
                        // Blocks with no timeout until start(), stop() or close() notifies. A
                        // wakeup that leaves the timer stopped sends nothing and waits again.
                        m_TimerSync.wait();
                        if (m_TimerStop)
                        {
                            continue;
                        }
                    }
                    else
                    // timer waits for given waiting time but allows event to happen.
                    {
                        // A zero or negative wait means the loop is behind schedule, so the next
                        // quarter frame is queued without waiting until it catches up.
                        if (longTimeWait > 0)
                        {
                            if (OSChecker.getIsWindows()) // on windows, keep waiting until the full time has passed
                            {
                                // A wait can return before its timeout, so the remaining time is
                                // recomputed from the monotonic clock and waiting resumes; a flag
                                // change ends the loop early so a stop, close or restart is
                                // handled at once.
                                long longTimeWaitCheck = longTimeWait;
                                long longTimeWaitStart;
                                while (longTimeWaitCheck > 0 && !m_TimerClose && !m_TimerStop
                                    && !m_TimerNewStart)
                                {
                                    longTimeWaitStart = System.nanoTime() / 1000000;
                                    m_TimerSync.wait(longTimeWaitCheck);
                                    longTimeWaitCheck = longTimeWaitCheck
                                        - ((System.nanoTime() / 1000000) - longTimeWaitStart);
                                }
                            }
                            else
                            {
                                // Here a single timed wait is used, and a notify from start(),
                                // stop() or close() cuts it short.
                                m_TimerSync.wait(longTimeWait);
                            }

                        }
                        // A stop that arrives during the wait sends nothing and returns the loop
                        // to the blocking wait above.
                        if (m_TimerStop)
                        {
                            longTimeWait = (long) ((1000d / getFramesPerSecond()) / 4d);
                            continue;
                        }
                    }
                    if (m_TimerNewStart)
                    {
                        // The restart resets all timing to the new start position, so the first
                        // quarter frame after it is queued immediately after the full frame.
                        m_MIDI_MessageObject_Short.getMidiTimecode().clearQuarterFrames_Send();
                        longSystemTimeStarted = System.nanoTime() / 1000000;
                        longTimeWait = (long) ((1000d / getFramesPerSecond()) / 4d);
                        longStartTime = m_StartTime;
                        m_ScheduledTime = m_StartTime;
                        intSendCounter = 0;
                        longTimeStepCounter = 0;
                        m_Sender.clear();
                        // The time update is queued ahead of the full-frame send, so on the Sender
                        // thread both timecode objects get m_ScheduledTime before the full message
                        // bytes are read.
                        m_Sender.invokeLater(m_RunnableSetActualTime);
                        m_Sender.invokeLater(m_RunnableSendFull);
                        m_TimerNewStart = false;
                    }
                }
                catch (Exception e)
                {
                    System.out.println("Error MidiTimecodeGenerator: " + e.getStackTrace());
                }
                // Checked inside the lock so that no further sends are queued once close() has
                // woken the timer.
                if (m_TimerClose)
                {
                    break;
                }
            }

            // Counter values 0 to 6 take this branch, so seven quarter frames are sent here and
            // the eighth takes the else branch, completing one cycle of eight.
            if (intSendCounter < 7) // the countup of quarter-frames means 8 quarterframes coding data -> we use
                                    // this for timing the transport
            {
                m_Sender.invokeLater(m_RunnableSendQuarter);
                longTimeStepCounter = longTimeStepCounter + 1;
                // 1 seconds / 25 frames/sec. = 40 milliseconds(per frame)/sec. and like we send quarter-frames,
                // we divide
                // this time into 4th pieces:
                longTime = (long) ((longTimeStepCounter * (1000d / getFramesPerSecond())) / 4d);
                longTimeDiff = (System.nanoTime() / 1000000) - longSystemTimeStarted;
                // At 25 fps, step 4 with 38 ms elapsed gives longTime 40 and a wait of 40 - 38 =
                // 2 ms. A late step shortens the next wait by its lag.
                longTimeWait = longTime - longTimeDiff;
                intSendCounter++;
            }
            else
            {
                m_Sender.invokeLater(m_RunnableSendQuarter);
                longTimeStepCounter = longTimeStepCounter + 1;
                longTime = (long) ((longTimeStepCounter * (1000d / getFramesPerSecond())) / 4d);
                longTimeDiff = (System.nanoTime() / 1000000) - longSystemTimeStarted;
                longTimeWait = longTime - longTimeDiff;
                // At 25 fps the eighth step gives longTime 8 × 40 / 4 = 80 ms, so a start at 1000
                // ms reports 1080, and the next cycle, at step 16, reports 1160.
                m_ScheduledTime = longStartTime + longTime;
                m_Sender.invokeLater(m_RunnableSetActualTime);
                intSendCounter = 0;
            }
        }
        // Reached only after close(); the timer thread then ends.
        m_IsRunning = false;
    }

    public void setMidiMessageSender(MidiMessageSender p_MessageSender)
    {
        m_MidiMessageSender = p_MessageSender;
    }

    public MidiMessageSender getMidiMessageSender()
    {
        return m_MidiMessageSender;
    }

    /**
     * Null listeners are ignored, and a listener already in the list (by equals) is not added
     * twice.
     */
    public void addMidiTimecodeSenderListener(MidiTimecode.SenderListener p_SenderListener)
    {
        if (p_SenderListener == null)
        {
            return;
        }
        synchronized (m_SyncSenderListeners)
        {
            if (m_TimecodeSenderListeners.contains(p_SenderListener))
            {
                return;
            }
            m_TimecodeSenderListeners.add(p_SenderListener);
        }
    }

    public void removeMidiTimecodeSenderListener(MidiTimecode.SenderListener p_SenderListener)
    {
        if (p_SenderListener == null)
        {
            return;
        }
        synchronized (m_SyncSenderListeners)
        {
            m_TimecodeSenderListeners.remove(p_SenderListener);
        }
    }

    /**
     * This creates a virtual loopback device, which loops the sent bytes back.
     */
    public LoopbackDevice createLoopbackDevice()
    {
        // Created on the first call; later calls return the same device.
        if (m_LoopbackDevice == null)
        {
            m_LoopbackDevice = new LoopbackDevice();
        }
        return m_LoopbackDevice;
    }

    public LoopbackDevice getLoopbackDevice()
    {
        return m_LoopbackDevice;
    }

    /**
     * a class which sends events asynchron
     */
    public static class Sender implements Runnable
    {
        /**
         * FIFO queue: run() always takes index 0, and invokeLater() appends.
         */
        private ArrayList<Runnable> m_Runnables;

        private boolean m_Close;

        private Thread m_Thread;

        private final Object m_SyncRunnables = new Object();

        public Sender()
        {
            initMembers();
            // The worker thread starts in the constructor, so a Sender accepts work as soon as it
            // exists.
            m_Thread.start();
        }

        private void initMembers()
        {
            m_Runnables = new ArrayList<Runnable>();
            m_Close = false;
            m_Thread = new Thread(this);
        }

        /**
         * After this, invokeLater() drops new runnables and the worker exits at its next loop
         * check, leaving queued runnables unrun; one already running still completes.
         */
        public void close()
        {
            m_Close = true;
            synchronized (m_SyncRunnables)
            {
                m_SyncRunnables.notifyAll();
            }
        }

        /**
         * 
         * @param p_Runnable
         */
        public void invokeLater(Runnable p_Runnable)
        {
            if (p_Runnable == null)
            {
                return;
            }
            // Runnables offered after close() are silently dropped.
            if (m_Close)
            {
                return;
            }
            synchronized (m_SyncRunnables)
            {
                m_Runnables.add(p_Runnable);
                m_SyncRunnables.notifyAll();
            }
        }

        /**
         * Clears pending runnables
         */
        public void clear()
        {
            synchronized (m_SyncRunnables)
            {
                m_Runnables.clear();
            }
        }

        @Override
        public void run()
        {
            Runnable o_Runnable;
            while (!m_Close)
            {
                synchronized (m_SyncRunnables)
                {
                    o_Runnable = null;
                    if (m_Runnables.size() > 0)
                    {
                        o_Runnable = m_Runnables.get(0);
                        m_Runnables.remove(0);
                    }
                    else
                    {
                        try
                        {
                            // Sleeps until invokeLater() or close() notifies; an exception here is
                            // swallowed and the loop simply checks again.
                            m_SyncRunnables.wait();
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }
                // The runnable is run outside the lock, so the timer thread can keep queuing while
                // a send is in progress.
                if (o_Runnable != null)
                {
                    o_Runnable.run();
                }
            }
        }
    }

    /**
     * A MidiDeviceWrapper with no output of its own: send() does nothing, and the generator's
     * outgoing timecode bytes reach the listener through eventMidiMessageReceived().
     */
    public static class LoopbackDevice implements MidiDeviceWrapper
    {
        /**
         * Gates forwarding: while false, looped bytes are dropped.
         */
        private boolean m_Selected;

        private MidiMessageListener m_MessageListener;

        private PropertyChangeSupport m_PropertyChangeSupport;

        public LoopbackDevice()
        {
            initMembers();
        }

        private void initMembers()
        {
            m_Selected = false;
            m_PropertyChangeSupport = new PropertyChangeSupport(this);
        }

        @Override
        public void close()
        {

        }

        @Override
        public String getID()
        {
            return "Loopback_Timecode";
        }

        @Override
        public void setDeviceType(int p_DeviceType)
        {

        }

        @Override
        public int getDeviceType()
        {
            return REMOTE;
        }

        @Override
        public boolean getSelected()
        {
            return m_Selected;
        }

        @Override
        public void setSelected(boolean p_Selected)
        {
            boolean boolSelectedOld = m_Selected;
            m_Selected = p_Selected;
            // Fires only when the selection changes.
            m_PropertyChangeSupport.firePropertyChange(PROP_SELECTCHANGED, boolSelectedOld, p_Selected);
        }

        @Override
        public String getInterfaceName()
        {
            return "Test Loopback Timecode";
        }

        @Override
        public String getManufacturerName()
        {
            return "SPIT_MidiClient";
        }

        @Override
        public String getDescription()
        {
            return "Looped sent timecode back";
        }

        @Override
        public void send(MIDI_MessageObject p_MIDI_MessageObject, long p_TimeStamp)
        {

        }

        @Override
        public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
        {
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }

        @Override
        public void removePropertyChangeListener(
            PropertyChangeListener p_PropertyChangeListener)
        {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }

        @Override
        public Object getMidiDevice()
        {
            return this;
        }

        @Override
        public void setMidiMessageListener(MidiMessageListener p_MessageListener)
        {
            m_MessageListener = p_MessageListener;
        }

        /**
         * Passes the bytes to the listener if this device is selected.
         * @param p_MessageBytes
         */
        public void eventMidiMessageReceived(byte[] p_MessageBytes)
        {
            // Null bytes or a missing listener end the call quietly, and the listener is read into
            // a local once, so replacing it concurrently does not affect this delivery.
            if (p_MessageBytes == null)
            {
                return;
            }
            MidiMessageListener o_MessageListener = m_MessageListener;
            if (o_MessageListener == null)
            {
                return;
            }
            if (m_Selected == false)
            {
                return;
            }
            o_MessageListener.eventMidiMessageReceived(this, p_MessageBytes);
        }

        @Override
        public boolean isRemovable()
        {
            return true;
        }

        @Override
        public boolean hasProperties()
        {
            return false;
        }

        @Override
        public void showPropertyDialog()
        {

        }

        @Override
        public boolean getIsConnected()
        {
            return true;
        }

    }
}

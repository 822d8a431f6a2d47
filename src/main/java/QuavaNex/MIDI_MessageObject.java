package QuavaNex;

import SwingModelPackage.TableAndListModel;

import IxleTo.MidiTools;

import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 This Class implements the Holding of the MIDI Message most simple. And the supervision of the correct contents.<br>
*
*/
public class MIDI_MessageObject implements Midi_MessageInterface, Externalizable{
  

  public static final int SOFTWAREVERSION = 2;
	
  /** The different Types of the message hold in this class.<br>
  * (Short Messages only).<br>
  * TYPE_UNDEFINED No valid Messagetype.<br>
  * TYPE_SHORT Data is in the Short Message byte Array.<br>
  * TYPE_SYSEX Data is in the Sysex byte Array.<br>
  *
  */
  public static final int TYPE_UNDEFINED = 0;
  public static final int TYPE_SHORT = 1;
  public static final int TYPE_SYSEX = 2;
  
  public static final int TYPESUB_TIMECODE = 3;

  /**
  * Short types..
  *
  */
  public static final int TYPE_SHORT_MIDITIMECODE = 0xf1;
  public static final int TYPE_SHORT_SONGPOSITIONPOINTER = 0xf2;
  public static final int TYPE_SHORT_SONGSELECT = 0xf3;
  public static final int TYPE_SHORT_TUNEREQUEST = 0xf6;
  public static final int TYPE_SHORT_ENDOFEXCLUSIVE = 0xf7;
  public static final int TYPE_SHORT_TIMINGCLOCK = 0xf8;
  public static final int TYPE_SHORT_START = 0xfa;
  public static final int TYPE_SHORT_CONTINUE = 0xfb;
  public static final int TYPE_SHORT_STOP = 0xfc;
  public static final int TYPE_SHORT_ACTIVESENSING = 0xfe;
  public static final int TYPE_SHORT_SYSTEMRESET = 0xff;

  public static final int TYPE_SHORT_NOTEOFF = 0x80;
  public static final int TYPE_SHORT_NOTEON = 0x90;
  public static final int TYPE_SHORT_POLYPRESSURE = 0xa0;
  public static final int TYPE_SHORT_CONTROLCHANGE = 0xb0;
  public static final int TYPE_SHORT_PROGRAMCHANGE = 0xc0;
  public static final int TYPE_SHORT_CHANNELPRESSURE = 0xd0;
  public static final int TYPE_SHORT_PITCHBEND = 0xe0;

  /** The available Short Message Elements.<br>
  *  
  *
  */
  public static TableAndListModel.ListModel<MIDI_ElementShort> s_MIDI_ElementShortList = new TableAndListModel.ListModel<MIDI_ElementShort>(false);
  public static MIDI_ElementShort s_MIDI_ElementShort_Undefined;
  
  /**
  * Standard Sysex Types
  *
  */
  public static final int SYSTEM_EXCLUSIVE = 0xf0;  
  public static final int SPECIAL_SYSTEM_EXCLUSIVE = 0xf7;


  public static final int TYPE_SYSEX_UNDEFINED = 0;  
  public static final int TYPE_SYSEX_REALTIME = 1;  
  public static final int TYPE_SYSEX_NONREALTIME = 2;  
  public static final int TYPE_SYSEX_MANUFACTURER = 3;  
  

  /** The available Sysex Real Time Messages.<br>
  *  
  *
  */
  public static TableAndListModel.ListModel<MIDI_ElementSysex> s_SysexRealtimeList = new TableAndListModel.ListModel<MIDI_ElementSysex>(false);

  /**
  * Standard Sub IDs for Sysex Realtime Messages
  *
  */
  public static final int TYPE_REALTIME_MIDITIMECODE = 1;
  public static final int TYPE_REALTIME_MSC = 2;	
  public static final int TYPE_REALTIME_NOTATION = 3;	
  public static final int TYPE_REALTIME_DEVICECONTROL = 4;	
  public static final int TYPE_REALTIME_MTC = 5;	
  public static final int TYPE_REALTIME_MMC = 6;	
  public static final int TYPE_REALTIME_MMCRESPONSE = 7;	
  public static final int TYPE_REALTIME_MIDITUNING = 8;	
  public static final int TYPE_REALTIME_CONTROLLERDESTINATION = 9;	
  public static final int TYPE_REALTIME_KEYBASEDINSTRUMENT = 10;
  public static final int TYPE_REALTIME_SCALABLEPOLYPHONY = 11;	
  public static final int TYPE_REALTIME_MOBILEPHONE = 12;	


  /** The available Sysex Non Real Time Messages.<br>
  *  
  *
  */
  public static TableAndListModel.ListModel<MIDI_ElementSysex> s_SysexNonRealtimeList = new TableAndListModel.ListModel<MIDI_ElementSysex>(false);

  /**
  * Standard Sub IDs for Sysex NonRealtime Messages
  *
  */
  public static final int TYPE_NONREALTIME_SAMPLEDUMPHEADER = 1;
  public static final int TYPE_NONREALTIME_SAMPLEDATAPACKET = 2;	
  public static final int TYPE_NONREALTIME_SAMPLEDUMPREQUEST = 3;	
  public static final int TYPE_NONREALTIME_MIDITIMECODE = 4;	
  public static final int TYPE_NONREALTIME_SAMPLEDUMPEXTENSION = 5;	
  public static final int TYPE_NONREALTIME_GENERALINFORMATION = 6;	
  public static final int TYPE_NONREALTIME_FILEDUMP = 7;	
  public static final int TYPE_NONREALTIME_MIDITUNING = 8;	
  public static final int TYPE_NONREALTIME_GENERALMIDI = 9;	
  public static final int TYPE_NONREALTIME_EOF = 123;	
  public static final int TYPE_NONREALTIME_WAIT = 124;	
  public static final int TYPE_NONREALTIME_CANCEL = 125;	
  public static final int TYPE_NONREALTIME_NAK = 126;	
  public static final int TYPE_NONREALTIME_ACK = 127;	


  public static MIDI_ElementSysex s_MIDI_ElementSysex_Undefined;
  public static MIDI_ElementSysex s_MIDI_ElementSysex_ManufacturerUndefined;
  public static MIDI_ElementSysex s_MIDI_ElementSysex_RealtimeUndefined;
  public static MIDI_ElementSysex s_MIDI_ElementSysex_NonRealtimeUndefined;

  public static MIDI_ElementShort s_MIDI_ElementShort_Timecode;
  public static MIDI_ElementSysex s_MIDI_ElementSysex_Timecode;
	
  /**
  * this Value is only to trigger the fields of its Class.<br>
  *
  */
  private static boolean s_ELementsFilled = fillElements();
  

  /** The type of this MessageObject.<br>
  * If TYPE_SHORT the Data is in the m_Bytes_Short array.<br>
  * If TYPE_SYSEX the Data is in the m_Bytes_Sysex array.<br>
  *
  */
  private int m_Type;

  /** The sub type of this MessageObject.<br>
  * TYPESUB_TIMECODE if the Message is a Timecode Message, otherwise TYPE_UNDEFINED.<br>
  *
  */
  private int m_TypeSub;

  /**
  * Description to the next field
  * @see MIDI_ElementShort
  *
  */
  private MIDI_ElementShort m_MIDI_ElementShort;
  
  /**
  * Description to the next field
  * @see MIDI_ElementSysex
  *
  */
  private MIDI_ElementSysex m_MIDI_ElementSysex;

  /**
  * Small Messages are always 3 Bytes long.
  *
  */
  private byte[] m_Bytes_Short;

  /**
  * Small Values will be transmitted directly over this.
  *
  */
  private byte[] m_Bytes_ShortToSend;

  /** SysEx Messages have variable length. Minimum length seems to be 6 bytes:<br>
  * Byte 0 		Command 		= 0xf0<br>
  * Byte 1 		Manufacturer<br>
  * Byte 2 		Device ID 		= Most often 0x7f for broadcast<br>
  * Byte 3 		Sub-ID#1 		= More often seen SysEx type general MIDI<br>
  * Byte 4 		Sub-ID#2 		= Byte for Mode<br>
  * Bytes 5..n 	Data<br>
  * Byte n+1 		EOS 			= 0xf7<br>
  *
  */
  private byte[] m_Bytes_Sysex;

  /**
  * SysEx long values must transmitted like this.
  *
  */
  private byte[] m_Bytes_SysexToSend;
  
  /**
  * Timecode specific Functions.
  *
  */
  private MidiTimecode m_MidiTimecode;

  /**
  * The behavior of this object will be changed by setting this on true :<br>
  * If an incoming value is set to the Slave this value will be tested against<br>
  * its Selected Value, and the Dialog will do its specific actions only on a match.<br>
  *
  */
  protected boolean m_TriggerUseObjectValue;

  /**
  * If <code>m_TriggerUseObjectValue</code> is set to true, 
  * a remotely received value will sent to the Object.<br>
  * The Object compares that to its internal Value.<br>
  * The comparision is done by the Value in <code>m_RemoteOperator</code>.<br>
  * @see #OPERATOR_VALUE_IGNORE
  * @see #OPERATOR_VALUE_LOWER
  * @see #OPERATOR_VALUE_LOWER_EQUAL
  * @see #OPERATOR_VALUE_GREATER
  * @see #OPERATOR_VALUE_GREATER_EQUAL
  * @see #OPERATOR_VALUE_EQUAL
  *
  */
  protected int m_RemoteOperator;

  /**
  * If <code>m_TriggerUseObjectValue</code> is set to true, 
  * a remotely received value will sent to the Object.<br>
  * The Object compares that to its internal Value.<br>
  * The comparision is done by its Value in <code>m_RemoteThreshhold</code>.<br>
  *
  */
  protected int m_RemoteThreshhold;

  /**
  * If <code>m_TriggerUseObjectValue</code> is set to true, 
  * a remotely received value will sent to the Object.<br>
  * The Object compares if the incoming Value (if used) will be stored directly (0), or<br>
  * it will be increased or decreased (1).<br>
  * @see #VALUEUSAGE_DIRECT
  * @see #VALUEUSAGE_INDECREASE
  *
  */
  protected int m_RemoteValueUsage;

  /**
  * If <code>m_TriggerUseObjectValue</code> is set to true, 
  * a remotely received value will sent to the Object.<br>
  * The Object compares if the incoming Value (if used) will be stored directly, or<br>
  * it will be increased or decreased.<br>
  * By which Percent depends on <code>m_RemoteValueUsage</code>.<br>
  * @see #VALUEUSAGE_DIRECT
  * @see #VALUEUSAGE_INDECREASE
  *
  */
  protected float m_RemoteValueInDecreasePC;
  

  /** This defines a MIDI Element which can hold ShortMessages.<br>
  *
  */
  public static class MIDI_ElementShort{

    private int m_StatusByte;
    private String m_Name;
    
    /**
    * Number of data bytes following the status byte.<br>
    *
    */  
    private int m_DataLength;

    private boolean m_HasChannel;
    
    /**
    * The maximum value this element can hold (0 if it has no value).<br>
    *
    */  
    private int m_ValueMax;


    public static byte getStatusByte(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return 0;}
      if(p_MessageBytes.length < 1) {return 0;}
      
      return (byte) (p_MessageBytes[0] & 0xff);
    }
    
    public static void setStatusByte(byte p_StatusByte, byte[] p_MessageBytes)
    {
      if(p_MessageBytes == null) {return;}
      if(p_MessageBytes.length < 1) {return;}

      p_MessageBytes[0] = p_StatusByte;
    }


    /**
    *
    */
    public MIDI_ElementShort(int p_StatusByte, String p_Description) {
      initMembers();

      // Caution : Sets all Values, getDataLength is not ONLY a READ_Method
      getDataLength(p_StatusByte);

      if(p_Description == null) {p_Description = "";}
      m_Name = p_Description;

      s_MIDI_ElementShortList.add(this);
    }

    /**
    *
    */
    private void initMembers() {
      m_Name = "";
      m_DataLength = 0;
      m_HasChannel = false;
      m_ValueMax = 0;
    }
    
    /**
    * This Method sets up all internals of this Object (status byte, channel usage,<br>
    * data length and maximum value) to match with the given Status.<br>
    *
    * * Note : Beware of using the Realtime Status Messages from the Simplest area<br>
    * (or any other timing Messages), especially when you want to utilize them<br>
    * for something else!!<br>
    */
    protected final void getDataLength(int p_StatusByte) {
      switch(p_StatusByte & 0xff) {
        case TYPE_SHORT_MIDITIMECODE : { // MidiTimeCode 1 value 0-127
          m_StatusByte = p_StatusByte;
          m_HasChannel = false;
          m_DataLength = 1;
          return;
        }
        
        case TYPE_SHORT_SONGPOSITIONPOINTER : { // SongPositionPointer 2values
          m_StatusByte = p_StatusByte;
          m_HasChannel = false;
          m_DataLength = 2 ;
          return ;
        }
        
        case TYPE_SHORT_SONGSELECT : {m_StatusByte = p_StatusByte; m_HasChannel = false; m_DataLength = 1 ; return ;} // SongSelect 1 value 0-127
        
        case TYPE_SHORT_TUNEREQUEST : {m_StatusByte = p_StatusByte; m_HasChannel = false; m_DataLength = 0 ; return ;} // TuningRequest
        case TYPE_SHORT_ENDOFEXCLUSIVE : {m_StatusByte = p_StatusByte; m_HasChannel = false; m_DataLength = 0 ; return ;} // End Of Exclusive
      
        case TYPE_SHORT_TIMINGCLOCK : {m_StatusByte = p_StatusByte; m_HasChannel = false; m_DataLength = 0 ; return ;} //Timing 
        case TYPE_SHORT_START : {m_StatusByte = p_StatusByte; m_HasChannel = false; m_DataLength = 0 ; return ;} // Start 
        case TYPE_SHORT_CONTINUE : {m_StatusByte = p_StatusByte; m_HasChannel = false; m_DataLength = 0 ; return ;} // Continue 
        case TYPE_SHORT_STOP : {m_StatusByte = p_StatusByte; m_HasChannel = false; m_DataLength = 0 ; return ;} // Stop 
        case TYPE_SHORT_ACTIVESENSING : {m_StatusByte = p_StatusByte; m_HasChannel = false; m_DataLength = 0 ; return ;} // Active Sensing 
        case TYPE_SHORT_SYSTEMRESET : {m_StatusByte = p_StatusByte; m_HasChannel = false; m_DataLength = 0 ; return ;} // Reset 

        case 0xf9 : {m_StatusByte = 0; m_HasChannel = false; m_DataLength = 0 ; return ;} // Undefined Realtime Message
        case 0xfd : {m_StatusByte = 0; m_HasChannel = false; m_DataLength = 0 ; return ;} // Undefined Realtime Message

        default : {
          m_DataLength = 0;
          m_HasChannel = false;
          m_StatusByte = 0;

          switch(p_StatusByte & 0xf0) {
            case TYPE_SHORT_NOTEOFF :
            case TYPE_SHORT_NOTEON :
            case TYPE_SHORT_POLYPRESSURE :
            case TYPE_SHORT_CONTROLCHANGE : 
            case TYPE_SHORT_PITCHBEND :
            {
              m_StatusByte = p_StatusByte & 0xf0;
              m_HasChannel = true;
              m_DataLength = 2;    

              // Pitch Bend is 14 bit
              if(p_StatusByte == TYPE_SHORT_PITCHBEND) {
                m_ValueMax = 0x3fff;
              } else {
                m_ValueMax = 0x7f;
              }

              return;
            }
            
            case TYPE_SHORT_PROGRAMCHANGE :
            case TYPE_SHORT_CHANNELPRESSURE :
            {
              m_StatusByte = p_StatusByte & 0xf0;
              m_HasChannel = true;
              m_DataLength = 1;

              return;
            }

            default : {
              m_StatusByte = 0;
              m_HasChannel = false;
              m_DataLength = 0;

              return;
            }
          }
        }
      }

    }
    
    /**
    * 
    */
    public String getName() {
      return m_Name;
    }

    /**
    * 
    */
    public boolean matchStatusByte(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return false;}
      if(p_MessageBytes.length < 1) {return false;}

      if((p_MessageBytes[0] & 0xff) == m_StatusByte) {return true;}

      if((p_MessageBytes[0] & 0xf0) == m_StatusByte) {
        return true;
      }

      return false;
    }
    
    /**
    * 
    */
    public boolean hasChannel() {
      return m_HasChannel;
    }

    /**
    * 
    */
    public int getChannel(byte[] p_MessageBytes) {
      if(!m_HasChannel) {return 0;}
      if(p_MessageBytes == null || p_MessageBytes.length <= 0) {return 0;}
      
      return (p_MessageBytes[0] & 0x0f) + 1;
    }
    
    /**
    * 
    * Should only be used with MessageBytes from a ShortMessage, p_Channel is 1..16.
    */
    public void setChannel(int p_Channel, byte[] p_MessageBytes) {
      if(!m_HasChannel) {return;}
      if(p_MessageBytes == null) {return;}
      if(p_MessageBytes.length < 1) {return;}

      if(p_Channel < 1) {p_Channel = 1;}
      if(p_Channel > 16) {p_Channel = 16;}
      
      p_MessageBytes[0] = (byte)((p_MessageBytes[0] & 0xf0) | ((p_Channel - 1) & 0xf));
    }
    
    /**
    * 
    */
    public byte getCommandByte() {
      if(!m_HasChannel) {
        return (byte)(m_StatusByte & 0xff);
      }

      return (byte)(m_StatusByte & 0xf0);
    }
    
    /**
    * 
    */
    public byte getData1(byte[] p_MessageBytes) {
      if(p_MessageBytes == null){return 0;}
      if(p_MessageBytes.length < 2){return 0;}

      if(getDataLength() < 1) {return 0;}      

      return (byte)(p_MessageBytes[1] & 0xff);
    }

    /**
    * 
    */
    public void setData1(byte p_Data1, byte[] p_MessageBytes) {
      if(p_MessageBytes == null){return;}
      if(p_MessageBytes.length < 2){return;}

      p_MessageBytes[1] = p_Data1;
    }
    
    /**
    * 
    */
    public byte getData2(byte[] p_MessageBytes) {
      if(p_MessageBytes == null){return 0;}
      if(p_MessageBytes.length < 3){return 0;}

      if(getDataLength() < 2) {return 0;}      

      return (byte)(p_MessageBytes[2] & 0xff);
    }

    /**
    * 
    */
    public void setData2(byte p_Data2, byte[] p_MessageBytes) {
      if(p_MessageBytes == null){return;}
      if(p_MessageBytes.length < 3){return;}

      p_MessageBytes[2] = p_Data2;
    }
    
    /**
    * Creates the MessageByte zero out of m_StatusByte and the given p_Channel.<br>
    * 
    * (No Import).<br>
    */
    public byte createStatusByte(int p_Channel) {
      if(m_HasChannel == false) {
        return  (byte) (m_StatusByte & 0xff);
      }

      if(p_Channel < 1 || p_Channel > 16) {
        p_Channel = 1;
      }

      return (byte)((m_StatusByte & 0xf0) | ((p_Channel - 1) & 0x0f));
    }

    /**
    * 
    */
    public int getDataLength() {
      return m_DataLength;
    }

    /**
    * 
    */
    public int getValueMax() {
      return m_ValueMax;
    }

    /**
    * 
    */
    public int getValue(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return 0;}
      if(p_MessageBytes.length < 3) {return 0;}

      // Temporary Value Buffer
      int intValue = 0;

      if(m_ValueMax <= 0) {
        return 0;
      }

      if(m_ValueMax > 127) {
        // PITCH
        intValue = (p_MessageBytes[2] & 0xff) * 128 + (p_MessageBytes[1] & 0xff);
      } else {
        // Normal one Byte Values

        intValue = p_MessageBytes[2] & 0xff;
      }

      return intValue;
    }

    /**
    * 
    */
    public void setValue(int p_Value, byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return;}
      if(p_MessageBytes.length < 3) {return;}

      // Temporary Value Buffer
      int intValue = 0;

      if(m_ValueMax <= 0) {
        return;
      }
      
      if(p_Value > m_ValueMax) {
        p_Value = m_ValueMax;
      }
      
      if(p_Value < 0) {
        p_Value = 0;
      }

      if(m_ValueMax > 127) {
        // PITCH
        intValue = p_Value / 128;
        p_MessageBytes[2] = (byte)((intValue) & 0xff);
        
        intValue = p_Value - intValue * 128;
        p_MessageBytes[1] = (byte)((intValue) & 0xff);
      } else {
        // Normal one Byte Values
        p_MessageBytes[2] = (byte)((p_Value) & 0xff);
      }

    }


  }


  /**
  * The SysEx Manufacurer +ID
  *
  */
  public static class MIDI_ElementSysex{

    /**
    * SysEx Messages have variable length. Minimum length seems to be 6 bytes:
    * * Byte 0   Command      = 0xf0
    * * Byte 1   Manufacturer
    * * Byte 2   Device ID    = Most often 0x7f for broadcast
    * * Byte 3   Sub-ID#1     = More often seen SysEx type general MIDI
    * * Byte 4   Sub-ID#2     = Byte for Mode
    * * Bytes 5..n   Data
    * * Byte n+1   EOS        = 0xf7
    */
    public static int MINIMUM_MESSAGEBYTES = 6;

    protected byte m_Manufacturer;
    protected byte m_SubID1;

    protected int m_ValueMax;



    /**
    * To operate on the given MessageBytes, and to Give out their Elements.<br>
    * (No Import).<br>
    */
    public static byte getManufacturer(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return 0;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return 0;}
      
      return p_MessageBytes[1];
    }
    
    /**
    * To operate on the given MessageBytes, and to Give out their Elements.<br>
    * (No Import).<br>
    */
    public static void setManufacturer(byte p_Manufacturer, byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return;}
      
      p_MessageBytes[1] = p_Manufacturer;
    }
    
    /**
    * To operate on the given MessageBytes, and to Give out their Elements.<br>
    * (No Import).<br>
    */
    public static byte getDeviceID(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return 0;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return 0;}
      
      return p_MessageBytes[2];
    }
    
    /**
    * To operate on the given MessageBytes, and to Give out their Elements.<br>
    * (No Import).<br>
    */
    public static void setDeviceID(byte p_DeviceID, byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return;}
      
      p_MessageBytes[2] = p_DeviceID;
    }
    
    /**
    * To operate on the given MessageBytes, and to Give out their Elements.<br>
    * (No Import).<br>
    */
    public static byte getSubID1(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return 0;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return 0;}
      
      return p_MessageBytes[3];
    }

    
    /**
    * To operate on the given MessageBytes, and to Give out their Elements.<br>
    * (No Import).<br>
    */
    public static void setSubID1(byte p_SubID1, byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return;}
      
      p_MessageBytes[3] = p_SubID1;
    }
    
    
    /**
    * To operate on the given MessageBytes, and to Give out their Elements.<br>
    * (No Import).<br>
    */
    public static byte getSubID2(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return 0;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return 0;}
      
      return p_MessageBytes[4];
    }

    /**
    * To operate on the given MessageBytes, and to Give out their Elements.<br>
    * (No Import).<br>
    */
    public static void setSubID2(byte p_SubID2, byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return;}
      
      p_MessageBytes[4] = p_SubID2;
    }

    
    /**
    * To operate on the given MessageBytes, and to Give out their Elements.<br>
    * (No Import).<br>
    */
    public static byte[] getDataBytes(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return null;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return null;}

      if(p_MessageBytes.length == MINIMUM_MESSAGEBYTES) {
        return new byte[0];
      }

      byte[] o_DataBytes = new byte[p_MessageBytes.length - MINIMUM_MESSAGEBYTES];
      
      System.arraycopy(p_MessageBytes, 5, o_DataBytes, 0, p_MessageBytes.length - MINIMUM_MESSAGEBYTES);

      return o_DataBytes;
    }
    
    /**
    * To operate on the given MessageBytes, and to Give out their Elements.<br>
    * * If the given p_Data matches the given MessageBytes length, it will simply<br>
    * be copied, replacing the existing content.<br>
    * * If the given p_Data is shorter the resting Bytes will be zeroed out.<br>
    * * If the given p_Data is longer, the given MessageBytes Array is simply filled.<br>
    *
    * (No Import).<br>
    */
    public static void setData(byte[] p_Data, byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return;}

      if(p_Data == null) {return;}
      
      int intBytesToCopy = 0;
      int intNullBytes = 0;

      if(p_Data.length == p_MessageBytes.length - MINIMUM_MESSAGEBYTES) {
        // Exact Match
        intBytesToCopy = p_Data.length;
      }
      else if (p_Data.length > p_MessageBytes.length - MINIMUM_MESSAGEBYTES) {
        // Fill the Space
        intBytesToCopy = p_MessageBytes.length - MINIMUM_MESSAGEBYTES;
      }
      else if (p_Data.length < p_MessageBytes.length - MINIMUM_MESSAGEBYTES) {
        // ZeroedBytes
        intBytesToCopy = p_Data.length;
        intNullBytes = p_MessageBytes.length - MINIMUM_MESSAGEBYTES - intBytesToCopy;
      }

      if(intBytesToCopy > 0) {
        System.arraycopy(p_Data, 0, p_MessageBytes, 5, intBytesToCopy);
      }

      if(intNullBytes > 0) {
        for(int intByte = 0; intByte < intNullBytes; intByte++) {
          p_MessageBytes[5 + intBytesToCopy + intByte] = 0;
        }
      }
    }



    
    
    /**
    * Constructor 
    */
    public MIDI_ElementSysex(byte p_Manufacturer, byte p_SubID1) {
      initMembers();
      
      m_Manufacturer = p_Manufacturer;
      m_SubID1 = p_SubID1;
    }

    /**
    *
    */
    private void initMembers() {
      m_ValueMax = 0;
      m_Manufacturer = 0;
      m_SubID1 = 0;
    }

    /**
    * 
    */
    public String getName() {
      return "Undefined";
    }
    
    /**
    * 
    */
    public String getSubID2Name(byte[] p_MessageBytes) {
      return "";
    }
    
    /**
    * 
    */
    public byte getManufucturer() {
      return m_Manufacturer;
    }
    
    /**
    * 
    */
    public byte getSubID1() {
      return m_SubID1;
    }

    /**
    * 
    */
    public boolean match(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return false;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return false;}

      // Check the Manufacturer Byte
      if(p_MessageBytes[1] != m_Manufacturer) {
        return false;
      }

      if(p_MessageBytes[3] != m_SubID1) {
        return false;
      }

      if(matchSubID2(p_MessageBytes) == false) {
        return false;
      }


      return true;
    }
    
    /**
    * 
    */
    public boolean matchSubID2(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return false;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return false;}

      return true;
    }
    
    /**
    * 
    */
    public int getValueMax() {
      return m_ValueMax;
    }
    
    /**
    * 
    */
    public int getValue(byte[] p_MessageBytes) {
      return 0;
    }

    /**
    * 
    */
    public void setValue(int p_Value, byte[] p_MessageBytes) {
    }
    


  }

  /**
  *
  * Im System-Exclusive-Message, der für jedermann ist und deren Semantik auch für alle Hersteller-Geräte gleich ist, findet sich in Byte-1 die Sub-ID-Nummer.<br>
  *
  */
  public static class MIDI_ElementSysex_Manufacturer extends MIDI_ElementSysex{

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_Manufacturer(byte p_SubID1) {
      super((byte) 0x01, p_SubID1);
    }
    
    /**
    * Matches without checking the Manufacturer Byte.
    */
    public boolean match(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return false;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return false;}

      if(p_MessageBytes[3] != m_SubID1) {
        return false;
      }

      if(matchSubID2(p_MessageBytes) == false) {
        return false;
      }


      return true;
    }

    
  }


  /**
  *
  * Im System-Exclusive-Message, der für jedermann ist und deren Semantik auch für alle Hersteller-Geräte gleich ist, findet sich in Byte-1 die ID-Nummer 0x7e.<br>
  *
  */
  public static class MIDI_ElementSysex_NonRealtime extends MIDI_ElementSysex{

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_NonRealtime(byte p_SubID1) {
      super((byte) 0x7e, p_SubID1);

      s_SysexNonRealtimeList.add(this);
    }


  }

  /**
  * Im System-Exclusive-Message, der für jedermann ist und deren Semantik auch für alle Hersteller-Geräte gleich ist, findet sich in Byte-1 die ID-Nummer 0x7f.<br>
  *
  */
  public static class MIDI_ElementSysex_Realtime extends MIDI_ElementSysex{

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_Realtime(byte p_SubID1) {
      super((byte) 0x7f, p_SubID1);

      s_SysexRealtimeList.add(this);
    }


  }

  public static class MIDI_ElementSysex_MIDITIMECODE extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "MIDI TIME CODE";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_MIDITIMECODE() {
      super((byte) TYPE_REALTIME_MIDITIMECODE);
    }
    
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }
    
    
  }
  
  public static class MIDI_ElementSysex_MSC extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "MSC MidiShowControl";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_MSC() {
      super((byte) TYPE_REALTIME_MSC);
    }
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }
    
    
  }
  
  public static class MIDI_ElementSysex_NOTATION extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "NOTATION";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_NOTATION() {
      super((byte) TYPE_REALTIME_NOTATION);
    }
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }
    
    
  }

  public static class MIDI_ElementSysex_DEVICECONTROL extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "DEVICECONTROL";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_DEVICECONTROL() {
      super((byte) TYPE_REALTIME_DEVICECONTROL);

      m_ValueMax = 0x3fff; // 14 Bit
    }
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }

    /**
    * 
    */
    public String getSubID2Name(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return "";}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES) {return "";}

      switch(p_MessageBytes[4]) {
        case 1 : {return "MasterVolume";}
        case 2 : {return "MasterBalance";}
        case 3 : {return "MasterFineTuning";}
        case 4 : {return "MasterCoarseTuning";}
        case 5 : {return "GlobalParameterControl";}
      }

      return "";
    }


    /**
    * 
    */
    public int getValueMax() {
      return m_ValueMax;
    }

    /**
    * 
    */
    public int getValue(byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return 0;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES + 2) {return 0;}

      if(m_ValueMax <= 0) {
        return 0;
      }

      return 128 * (p_MessageBytes[6] & 0xff) + (p_MessageBytes[5] & 0xff);
    }

    /**
    * 
    */
    public void setValue(int p_Value, byte[] p_MessageBytes) {
      if(p_MessageBytes == null) {return;}
      if(p_MessageBytes.length < MINIMUM_MESSAGEBYTES + 2) {return;}

      // Temporary Value Buffer
      int intValue = 0;

      if(m_ValueMax <= 0) {return;}

      if(p_Value < 0) {
        p_Value = 0;
      }
      if(p_Value > m_ValueMax) {
        p_Value = m_ValueMax;
      }
      
      intValue = p_Value / 128;
      p_MessageBytes[6] = (byte)((intValue) & 0xff);
      
      intValue = p_Value - intValue * 128;
      p_MessageBytes[5] = (byte)((intValue) & 0xff);

    }

    
    
    
  }
  
  public static class MIDI_ElementSysex_MTC extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "RealTime MTC Cueing";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_MTC() {
      super((byte) TYPE_REALTIME_MTC);
    }
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }
    
    
  }
  
  public static class MIDI_ElementSysex_MMC extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "MMC MidiMachineControl";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_MMC() {
      super((byte) TYPE_REALTIME_MMC);
    }
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }
    
    
  }
  
  public static class MIDI_ElementSysex_MMCRESPONSE extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "MMC RESPONSE";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_MMCRESPONSE() {
      super((byte) TYPE_REALTIME_MMCRESPONSE);
    }
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }
    
    
  }
  
  public static class MIDI_ElementSysex_MIDITUNING extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "MIDITUNING";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_MIDITUNING() {
      super((byte) TYPE_REALTIME_MIDITUNING);
    }
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }
    
    
  }
  
  public static class MIDI_ElementSysex_CONTROLLERDESTINATION extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "ControllerDestination";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_CONTROLLERDESTINATION() {
      super((byte) TYPE_REALTIME_CONTROLLERDESTINATION);
    }
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }
    
    
  }
  
  public static class MIDI_ElementSysex_KEYBASEDINSTRUMENT extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "KeyBasedInstrument";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_KEYBASEDINSTRUMENT() {
      super((byte) TYPE_REALTIME_KEYBASEDINSTRUMENT);
    }
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }
    
    
  }
  
  public static class MIDI_ElementSysex_SCALABLEPOLYPHONY extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "ScalablePolyphony";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_SCALABLEPOLYPHONY() {
      super((byte) TYPE_REALTIME_SCALABLEPOLYPHONY);
    }
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }
    
    
  }
  
  public static class MIDI_ElementSysex_MOBILEPHONE extends MIDI_ElementSysex_Realtime {
    public static String s_Name = "MobilePhone";

    /**
    * Constructor 
    */
    public MIDI_ElementSysex_MOBILEPHONE() {
      super((byte) TYPE_REALTIME_MOBILEPHONE);
    }
    /**
    * 
    */
    public String getName() {
      return s_Name;
    }
    
    
  }

  
  /**
  * Constructor
  *
  */
  public MIDI_MessageObject() {
  
    initMembers();

  }

  /**
  *
  */
  private void initMembers() {
    m_Bytes_Short = new byte[3];
    m_Bytes_ShortToSend = new byte[3];

    m_Bytes_Sysex = new byte[MIDI_ElementSysex.MINIMUM_MESSAGEBYTES];
    m_Bytes_SysexToSend = new byte[MIDI_ElementSysex.MINIMUM_MESSAGEBYTES];

    m_Bytes_Sysex[0] = (byte) SYSTEM_EXCLUSIVE;
    m_Bytes_Sysex[MIDI_ElementSysex.MINIMUM_MESSAGEBYTES-1] = (byte) SPECIAL_SYSTEM_EXCLUSIVE;

    m_Type = TYPE_SHORT;
    m_TypeSub = TYPE_UNDEFINED;

    m_TriggerUseObjectValue = false;

    m_RemoteOperator = OPERATOR_VALUE_LOWER_EQUAL;
    m_RemoteThreshhold = 0;
    m_RemoteValueUsage = VALUEUSAGE_DIRECT;
    m_RemoteValueInDecreasePC = VALUEUSAGE_INDECREASE_DEFAULTPC;
    
    m_MidiTimecode = new MidiTimecode(this);
  }
  
  /**
  * Simple copies All Values from the given MIDIMessageobject to its own.<br>
  * This method doesn't use the serialization.<br>
  * This should be only in Objects of same class type, but in the most cases this is not checked.<br>
  *
  */
  public void copyReceivedFrom(MIDI_MessageObject p_MIDI_MessageObject) {
    if(p_MIDI_MessageObject == null) {return;}
    
    clearMessageBytes_Short();

    
    /*
    * Shorts
    */
    byte[] o_MessageBytes = p_MIDI_MessageObject.getMessageBytes_Short();

    // Always available
    System.arraycopy(o_MessageBytes, 0, m_Bytes_Short, 0, o_MessageBytes.length);
    
    
    
    o_MessageBytes = p_MIDI_MessageObject.getMessageBytes_Sysex();

    // Always available
    if(m_Bytes_Sysex == null
        || m_Bytes_Sysex.length != o_MessageBytes.length) {
      m_Bytes_Sysex = new byte[o_MessageBytes.length];
    }
    
    System.arraycopy(o_MessageBytes, 0, m_Bytes_Sysex, 0, o_MessageBytes.length);
    
    
    
    
    m_MIDI_ElementShort = p_MIDI_MessageObject.getMIDI_ElementShort();
    m_MIDI_ElementSysex = p_MIDI_MessageObject.getMIDI_ElementSysex();

    if(m_Bytes_SysexToSend.length != m_Bytes_Sysex.length) {
      // Just the exact same Length
      m_Bytes_SysexToSend = new byte[m_Bytes_Sysex.length];
    }

    // Meta Data
    m_Type = p_MIDI_MessageObject.getType();
    m_TypeSub = p_MIDI_MessageObject.getTypeSub();
    
    // MidiTimecode
    m_MidiTimecode.copyReceivedFrom(p_MIDI_MessageObject.getMidiTimecode());
    
  }

  /**
  * 
  */
  public void writeExternal(ObjectOutput out) throws IOException {

    /*
    * The whole Message definition in Fields seems to be rather useless here,
    * the setting of the possible values exclusively on device idents is much better.<br>
    * But sometimes it can serves as a fallback to the older configuration (of the sames device type!).
    */

    // Define the format 
    out.writeInt(SOFTWAREVERSION);
    

    /*
    * The complete Message Bytes are written out.
    * Additionaly the message length will be written out too.
    *
    */
    byte[] o_MessageBytes = getMessageBytes();

    int intByteCount = o_MessageBytes.length;
    
		out.writeInt(intByteCount);
    
    for(int intByte = 0; intByte < intByteCount; intByte++) {
			out.writeByte(o_MessageBytes[intByte]);
    }

    // TRIGGER DETAILS
    /*
    * * Timecode stuff.
    * * The remaining Values for the Trigger stuff.
    */
    out.writeLong(m_MidiTimecode.getTimeTrigger());
    out.writeLong(m_MidiTimecode.getTime_ObjectStart());
    out.writeBoolean(m_MidiTimecode.getUseTimecodeManual());
    
    // CONDITIONS FOR ARRIVING REMOTE VALUES
    out.writeBoolean(m_TriggerUseObjectValue);
    out.writeInt(m_RemoteOperator);
    out.writeInt(m_RemoteThreshhold);
    out.writeInt(m_RemoteValueUsage);
    out.writeFloat(m_RemoteValueInDecreasePC);

  }

  /**
  * 
  */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
  
    // Read the format version
    int intSoftwareVersion = in.readInt();

    /*
    * The whole Message definition in Fields seems to be rather useless here,
    * the setting of the possible values exclusively on device idents is much better.<br>
    * But sometimes it can serves as a fallback to the older configuration (of the sames device type!).
    */

    /*
    * The message bytes are read.
    * Additionaly the message length was written 'before' them for sizing this ByteArrays.
    *
    */
		int intByteCount = in.readInt();
    byte[] o_MessageBytes = new byte[intByteCount];
    
    for(int intByte = 0; intByte < intByteCount; intByte++) {
			o_MessageBytes[intByte] = in.readByte();
    }
    
    // TRIGGER DETAILS
    /*
    * * Timecode stuff.
    * * The remaining Values for the Trigger stuff.
    */
    if(intSoftwareVersion >= 2) {
      m_MidiTimecode.setTimeTrigger(in.readLong());
      m_MidiTimecode.setTime_ObjectStart(in.readLong());
      m_MidiTimecode.setUseTimecodeManual(in.readBoolean());
    }
    
    // CONDITIONS FOR ARRIVING REMOTE VALUES
    m_TriggerUseObjectValue = in.readBoolean();
    m_RemoteOperator = in.readInt();
    m_RemoteThreshhold = in.readInt();
    m_RemoteValueUsage = in.readInt();
    m_RemoteValueInDecreasePC = in.readFloat();

    setMessageBytes(o_MessageBytes);

  }

  /**
  *
  */
  public boolean setSPITOperator(int p_Operator) {
    if(m_RemoteOperator == p_Operator) {
      return false;
    }
    m_RemoteOperator = p_Operator;
    return true;
  }

  /**
  *
  */
  public int getSPITOperator() {
    return m_RemoteOperator;
  }

  /**
  *
  */
  public boolean setSPITThreshhold_Float(float p_Treshhold) {
    return setThreshhold((int)(p_Treshhold * (float)0x0F4240));
  }
  
  /**
  *
  */
  public boolean setThreshhold(int p_Treshhold) {
    if(p_Treshhold < 0) {p_Treshhold = 0;}
    if(p_Treshhold > 0x0F4240) {p_Treshhold = 0x0F4240;}
    
    if(m_RemoteThreshhold == p_Treshhold) {
      return false;
    }
    
    m_RemoteThreshhold = p_Treshhold;
    return true;
  }

  /**
  * Normalized to a Float Value at the Millionth.<br>
  *
  */
  public float getSPITThreshhold_Float() {
    return (float)m_RemoteThreshhold / (float)0x0F4240;
  }

  /**
  * Values Range : 0x0F4240
  *
  */
  public int getThreshhold() {
    return m_RemoteThreshhold;
  }

  /**
  *
  */
  public int getSPITValueUsage() {
    return m_RemoteValueUsage;
  }

  /**
  *
  */
  public boolean setSPITValueUseage(int p_FlagValueUsage) {
    if(p_FlagValueUsage != VALUEUSAGE_DIRECT
       && p_FlagValueUsage != VALUEUSAGE_INDECREASE)
    {
      p_FlagValueUsage = VALUEUSAGE_DIRECT;
    }
    
    if(m_RemoteValueUsage == p_FlagValueUsage) {
      return false;
    }
    
    m_RemoteValueUsage = p_FlagValueUsage;
    return true;
  }

  /**
  * Values Range : 0 - 100
  *
  */
  public float getSPITInDecreasePC() {
    return m_RemoteValueInDecreasePC;
  }

  /**
  * Values Range : 0 - 100
  *
  */
  public boolean setSPITInDecreasePC(float p_PC) {
    if(p_PC < 0F) {p_PC = 0F;}
    if(p_PC > 100F) {p_PC = 100F;}
    
    if(m_RemoteValueInDecreasePC == p_PC) {
      return false;
    }
    
    m_RemoteValueInDecreasePC = p_PC;
    return true;
  }


  /*
  * *********************************************************************************
  * The Value ACCESSES
  * *********************************************************************************
  */
  /****************************************************/
  /*
  * This On the otherside it can be accepted that you may also consider SysEx Messages
  * as Short Messages, when you convert the (returned) array manually.
  */


  /** To get the RAW Message Bytes of the Short Message Array.<br>
  * @return byte[] the complete Message Bytes in a Bytearray.<br>
  */
  public byte[] getMessageBytes_Short() {
    return m_Bytes_Short;
  }
  
  /** To get the RAW Message Bytes of the Sysex Array.<br>
  * @return byte[] the complete Message Bytes in a Bytearray.<br>
  */
  public byte[] getMessageBytes_Sysex() {
    return m_Bytes_Sysex;
  }
  
  /**
  * @return boolean True if the Message has at least a valid MessageByte.<br>
  *
  */
  public boolean isSet() {
    if(m_Type == TYPE_SHORT) {
      if(getShortStatusByte() != (byte)0) {
        return true;
      }
      return false;
    }
    else if (m_Type == TYPE_SYSEX) {
      if(getSysexManufacturer() != 0) {
        return true;
      }
      return false;
    }
    
    return false;
  }
  
  /**
  *
  */
  public byte[] getMessageBytes() {  
    if(m_Type == TYPE_SHORT) {
      return getMessageBytes_Short();
    }
    else if (m_Type == TYPE_SYSEX) {
      return getMessageBytes_Sysex();
    }

    return getMessageBytes_Short();
  }
  
  /**
  * To get the RAW Message Bytes of the Short Message Array.<br>
  * In this Array the changed Data will be saved, as opposing to<br>
  * the (Selected) Values array, which is final from the Loader.<br>
  * @return byte[] the complete Message Bytes in a Bytearray.<br>
  */
  public byte[] getMessageBytes_ShortToSend() {
    return m_Bytes_ShortToSend;
  }
  
  /**
  * To get the RAW Message Bytes of the Sysex Array.<br>
  * In this Array the changed Data will be saved, as opposing to<br>
  * the (Selected) Values array, which is final from the Loader.<br>
  * @return byte[] the complete Message Bytes in a Bytearray.<br>
  */
  public byte[] getMessageBytes_SysexToSend() {
    return m_Bytes_SysexToSend;
  }

  /**
  * @see Midi_MessageInterface
  *
  */
  public byte[] getMessageBytesToSend() {
    if(m_Type == TYPE_SHORT) {
      return m_Bytes_ShortToSend;
    }
    else if (m_Type == TYPE_SYSEX) {
      return m_Bytes_SysexToSend;
    }

    return m_Bytes_ShortToSend;
  }

  /**
  * To set the Message Bytes.<br>
  *
  */
  public void setMessageBytes(byte[] p_MessageBytes) {

    // Delete first
    clearMessageBytes_Short();

    if(p_MessageBytes == null) {
      m_Type = TYPE_SHORT;
      return;
    }
    
    // To work correctly with the following MessageBytes
    int intType = interpreteMessageBytes(p_MessageBytes);

    switch(intType) {

      case TYPE_SHORT : {
        m_Type = TYPE_SHORT;

        int intLength = p_MessageBytes.length;
        if(intLength > m_Bytes_Short.length) {
          intLength = m_Bytes_Short.length;
        }

        // The Startbyte of the given Message
        System.arraycopy(p_MessageBytes, 0, m_Bytes_Short, 0, intLength);
        
        System.arraycopy(m_Bytes_Short, 0, m_Bytes_ShortToSend, 0, m_Bytes_Short.length);

        if(m_TypeSub == TYPESUB_TIMECODE) {
          m_MidiTimecode.eventTimeCodeQuarter(this);
        }
        
        break;
      }
      
      case TYPE_SYSEX : {
        // Values
        m_Type = TYPE_SYSEX;
        
        if(m_Bytes_Sysex == null
            || m_Bytes_Sysex.length != p_MessageBytes.length)
        {
          m_Bytes_Sysex = new byte[p_MessageBytes.length];
        }
        
        System.arraycopy(p_MessageBytes, 0, m_Bytes_Sysex, 0, p_MessageBytes.length);

        // Values to Send
        if(m_Bytes_SysexToSend.length != m_Bytes_Sysex.length) {
          m_Bytes_SysexToSend = new byte[m_Bytes_Sysex.length];
        }
        System.arraycopy(m_Bytes_Sysex, 0, m_Bytes_SysexToSend, 0, m_Bytes_Sysex.length);
        
        if(m_TypeSub == TYPESUB_TIMECODE) {
          setSysexSubID2((byte)0x01);
          m_MidiTimecode.eventTimeCodeFull(this);
        }

        break;
      }

      // UNDEFINED
      default : {
        m_Type = TYPE_SHORT;
        m_TypeSub = TYPE_UNDEFINED;
        break;
      }

    }

  }
  
  /**
  * To set the Message Bytes.<br>
  * The changes will be made only in the according ByteArray,
  * for getMessageBytesToSend().
  *
  */
  public void setMessageByteToSend(byte[] p_MessageBytes) {
if(p_MessageBytes == null) {return;}

int intLength = p_MessageBytes.length;

switch(m_Type) {
  case TYPE_SHORT: {
    if(intLength > m_Bytes_ShortToSend.length) {
      intLength = m_Bytes_ShortToSend.length;
    }
    System.arraycopy(p_MessageBytes, 0, m_Bytes_ShortToSend, 0, intLength);
    break;
  }
  
  case TYPE_SYSEX: {
    if(m_Bytes_SysexToSend.length != p_MessageBytes.length) {
      m_Bytes_SysexToSend = new byte[p_MessageBytes.length];
    }
    System.arraycopy(p_MessageBytes, 0, m_Bytes_SysexToSend, 0, m_Bytes_SysexToSend.length);
    break;
  }
}

  }
  

  /**
  *
  */
  public MidiTimecode getMidiTimecode() {
    return m_MidiTimecode;
  }

  /** Interprets Types and Contents of the given MessageBytes.<br>
  * This doesn't set the Message Bytes, it only checks and associates elements to the inner MidiElements.<br>
  *
  * @return int as the Type of the given MesageBytes.<br>
  */
  public int interpreteMessageBytes(byte[] p_MessageBytes) {

    /*
    * Delete first
    */
    // This is the only place where the inner Object will be filled with Null Values.
    m_MIDI_ElementShort = null;
    m_MIDI_ElementSysex = null;

    /*
    * Check
    */
    if(p_MessageBytes == null) {return TYPE_UNDEFINED;}
    if(p_MessageBytes.length < 1) {return TYPE_UNDEFINED;}
    if(p_MessageBytes.length == 4) {return TYPE_UNDEFINED;}
    
    // Shorts are until 3
    if(p_MessageBytes.length <= 3) {
      /*
      * This will set the internal m_MIDI_ElementShort 
      */
      m_MIDI_ElementShort = findMIDI_ElementShort(p_MessageBytes);

      if((m_MIDI_ElementShort.getCommandByte() & 0xff) == TYPE_SHORT_MIDITIMECODE) {
        m_TypeSub = TYPESUB_TIMECODE;
      }
      else {
        m_TypeSub = TYPE_UNDEFINED;
      }

      return TYPE_SHORT;
    }

    // Sysex
    if((p_MessageBytes[0] & 0xff) == SYSTEM_EXCLUSIVE) {
      if((p_MessageBytes[p_MessageBytes.length - 1] & 0xff) == SPECIAL_SYSTEM_EXCLUSIVE) {
        /*
        * This will set the internal m_MIDI_ElementSysex 
        */
        m_MIDI_ElementSysex = findMIDI_ElementSysex(p_MessageBytes);

        // Timecode will be detected
        if((m_MIDI_ElementSysex.getSubID1() & 0xff) == TYPE_REALTIME_MIDITIMECODE) {
          m_TypeSub = TYPESUB_TIMECODE;
        }
        else {
          m_TypeSub = TYPE_UNDEFINED;
        }
        
        return TYPE_SYSEX;
      }
    }

    return TYPE_UNDEFINED;
  }

  /** To get the Type of the Message currently hold in this Container.<br>
  * 
  * @return int as the Type of the given MesageBytes.<br>
  *
  */
  public int getType() {
    return m_Type;
  }

  /** To get the SubType of the Message currently hold in this Container.<br>
  * 
  * @return int as the TypeSub of the given MesageBytes.<br>
  *
  */
  public int getTypeSub() {
    return m_TypeSub;
  }

  /**
  * Only to erase the Fields.
  */
  public void clearMessageBytes_Short() {
    for(int intByte = 0; intByte < m_Bytes_Short.length; intByte++) {
      m_Bytes_Short[intByte] = 0;
      m_Bytes_ShortToSend[intByte] = 0;
    }
  }

  /**
  * Only to erase the Fields.
  */
  public void clearMessageBytes_Sysex() {
    for(int intByte = 0; intByte < m_Bytes_Sysex.length; intByte++) {
      m_Bytes_Sysex[intByte] = 0;
    }
    for(int intByte = 0; intByte < m_Bytes_SysexToSend.length; intByte++) {
      m_Bytes_SysexToSend[intByte] = 0;
    }
    m_Bytes_Sysex[0] = (byte) SYSTEM_EXCLUSIVE;
    m_Bytes_Sysex[m_Bytes_Sysex.length-1] = (byte) SPECIAL_SYSTEM_EXCLUSIVE;

    m_Bytes_SysexToSend[0] = (byte) SYSTEM_EXCLUSIVE;
    m_Bytes_SysexToSend[m_Bytes_SysexToSend.length-1] = (byte) SPECIAL_SYSTEM_EXCLUSIVE;
  }


  /*
  * *********************************************************************************
  * The ShortMessage STUFF  
  * *********************************************************************************
  */
  
  /**
  * Finds the Short Element matching the Status Byte of the given Message Bytes.<br>
  * @return the matching <code>MIDI_ElementShort</code> when found, or s_MIDI_ElementShort_Undefined.<br>
  *
  */
  private MIDI_ElementShort findMIDI_ElementShort(byte[] p_MessageBytes) {
    if(p_MessageBytes == null) {
      return s_MIDI_ElementShort_Undefined;
    }

    if(p_MessageBytes.length < 1) {
      return s_MIDI_ElementShort_Undefined;
    }

    for(int intElement = 0; intElement < s_MIDI_ElementShortList.size(); intElement++) {
      MIDI_ElementShort o_MIDI_ElementShort = s_MIDI_ElementShortList.get(intElement);
      if(o_MIDI_ElementShort.matchStatusByte(p_MessageBytes)) {
        if(p_MessageBytes.length < o_MIDI_ElementShort.getDataLength() + 1) {
          return s_MIDI_ElementShort_Undefined;
        }

        return o_MIDI_ElementShort;
      }
    }

    return s_MIDI_ElementShort_Undefined;
  }

  /**
  *
  */
  public MIDI_ElementShort getMIDI_ElementShort() {
    return m_MIDI_ElementShort;
  }
  
  /**
  * This will set the Statusbyte (m_Bytes_Short[0]) according to the given MIDIELement(Short)
  * and its following to the corresponding Values from OTHER Fields.
  *
  */
  public void setManuallyMIDI_ElementShort(MIDI_ElementShort p_MIDI_ElementShort) {
    if(p_MIDI_ElementShort == null) {return;}

    m_Type = TYPE_SHORT;
    
    // Check if unchanged -> exit
    if(m_MIDI_ElementShort == p_MIDI_ElementShort) {return;}
    
    int intShortChannel = getShortChannel();
    m_MIDI_ElementShort = p_MIDI_ElementShort;
    
    m_Bytes_Short[0] = p_MIDI_ElementShort.createStatusByte(intShortChannel);
    m_Bytes_ShortToSend[0] = m_Bytes_Short[0];

    if(p_MIDI_ElementShort == s_MIDI_ElementShort_Timecode) {
      m_TypeSub = TYPESUB_TIMECODE;
    }
    else {
      m_TypeSub = TYPE_UNDEFINED;
    }
  }
    

  /** To get the StatusByte of the Short Message Array.<br>
  * @return byte the Statusbyte of the given Message Bytes.<br>
  *
  */
  public byte getShortStatusByte() {
    return MIDI_ElementShort.getStatusByte(m_Bytes_Short);
  }

  /** To set the StatusByte of the Short Message Array.<br>
  * This Set this Byte arbitrary!!, it will also set up the whole<br>
  * dialog with its Fields according to its Contents.<br>
  *
  * @param byte the Statusbyte of the given Message Bytes.<br>
  *
  */
  public void setShortStatusByte(byte p_StatusByte) {

    m_Type = TYPE_SHORT;
    
    // This sets the Bytes also.
    MIDI_ElementShort.setStatusByte(p_StatusByte, m_Bytes_Short);

    m_MIDI_ElementShort = findMIDI_ElementShort(m_Bytes_Short);
    if(m_MIDI_ElementShort == s_MIDI_ElementShort_Timecode) {
      m_TypeSub = TYPESUB_TIMECODE;
    }
    else {
      m_TypeSub = TYPE_UNDEFINED;
    }
  }

  /**
  * An easy with the combobox mode value (m_Bytes_Short[0] & 0xf0) from this Message.
  *
  */
  public byte getShortCommandByte() {
    if(m_MIDI_ElementShort == null) {return (byte)0;}

    return m_MIDI_ElementShort.getCommandByte();
  }

  /**
  * If the Short Messageelement has a Channel defined in (byte)m_Bytes_Short[0], this will be returned.<br>
  *
  */
  public int getShortChannel() {
    if(m_MIDI_ElementShort == null) {
      return 0;
    }

    return m_MIDI_ElementShort.getChannel(m_Bytes_Short);
  }

  /**
  * If the Short Messageelement has a Channel defined where the same bits are set via this Set Call as well.<br>
  *
  */
  public void setShortChannel(int p_Channel) {
    m_Type = TYPE_SHORT;
    
    if(m_MIDI_ElementShort == null) {
      return;
    }

    m_MIDI_ElementShort.setChannel(p_Channel, m_Bytes_Short);
    m_MIDI_ElementShort.setChannel(p_Channel, m_Bytes_ShortToSend);
  }

  /** To get the first Data Byte which used to have a special meaning in a ShortMessage.<br>
  * @return byte which is the first Data Byte of a ShortMessage.<br>
  */
  public Byte getShortData1() {
    if(m_MIDI_ElementShort == null) {return (byte)0;}

    return m_MIDI_ElementShort.getData1(m_Bytes_Short);
  }

  /** To get the first Data Byte which used to have a special meaning in a ShortMessage.<br>
  * @return byte which is the first Data Byte of a ShortMessage.<br>
  */
  public Byte getShortData1ToSend() {
    if(m_MIDI_ElementShort == null) {return (byte)0;}
    return m_MIDI_ElementShort.getData1(m_Bytes_ShortToSend);
  }

  /** To set the first Data Byte which used to have a special meaning in a ShortMessage.<br>
  */
  public void setShortData1(byte p_Data1) {
    m_Type = TYPE_SHORT;
    
    if(m_MIDI_ElementShort == null) {return;}

    m_MIDI_ElementShort.setData1(p_Data1, m_Bytes_Short);
    m_MIDI_ElementShort.setData1(p_Data1, m_Bytes_ShortToSend);
  }
  

  /** To get the second Data Byte which used to have a special meaning in a ShortMessage.<br>
  * @return byte which is the second Data Byte of a ShortMessage.<br>
  */
  public Byte getShortData2() {
    if(m_MIDI_ElementShort == null) {return (byte)0;}

    return m_MIDI_ElementShort.getData2(m_Bytes_Short);
  }

  /** To get the second Data Byte which used to have a special meaning in a ShortMessage.<br>
  *
  */
  public Byte getShortData2ToSend() {
    if(m_MIDI_ElementShort == null) {return (byte)0;}
    return m_MIDI_ElementShort.getData2(m_Bytes_ShortToSend);
  }

  /** To set the second Data Byte which used to have a special meaning in a ShortMessage.<br>
  */
  public void setShortData2(byte p_Data2) {
    m_Type = TYPE_SHORT;
    
    if(m_MIDI_ElementShort == null) {return;}

    m_MIDI_ElementShort.setData2(p_Data2, m_Bytes_Short);
    m_MIDI_ElementShort.setData2(p_Data2, m_Bytes_ShortToSend);
  }

  /*
  * *********************************************************************************
  * The Sysex STUFF  
  * *********************************************************************************
  */
  
  /**
  * Finds the Sysex Element matching the given Message Bytes.<br>
  * @return the matching <code>MIDI_ElementSysex</code> when found, or the corresponding undefined Element.<br>
  *
  */
  private MIDI_ElementSysex findMIDI_ElementSysex(byte[] p_MessageBytes) {
    if(p_MessageBytes == null) {
      return s_MIDI_ElementSysex_Undefined;
    }

    if(p_MessageBytes.length < MIDI_ElementSysex.MINIMUM_MESSAGEBYTES) {
      return s_MIDI_ElementSysex_Undefined;
    }

    switch(p_MessageBytes[1]) {
      case 0x00 : {
        return s_MIDI_ElementSysex_Undefined;
      }
      
      case 0x7f : {
        for(int intElement = 0; intElement < s_SysexRealtimeList.size(); intElement++) {
          MIDI_ElementSysex o_MIDI_ElementSysex = s_SysexRealtimeList.get(intElement);
          if(o_MIDI_ElementSysex.match(p_MessageBytes)) {
            return o_MIDI_ElementSysex;
          }
        }
        
        // Undefined
        return s_MIDI_ElementSysex_RealtimeUndefined;
      }
      
      case 0x7e : {
        for(int intElement = 0; intElement < s_SysexNonRealtimeList.size(); intElement++) {
          MIDI_ElementSysex o_MIDI_ElementSysex = s_SysexNonRealtimeList.get(intElement);
          if(o_MIDI_ElementSysex.match(p_MessageBytes)) {
            return o_MIDI_ElementSysex;
          }
        }
        
        // Undefined
        return s_MIDI_ElementSysex_NonRealtimeUndefined;
      }
      
      default : {
      
        // Undefined (Manufacturer)
        return s_MIDI_ElementSysex_ManufacturerUndefined;
      }

    }

  }

  /**
  *
  */
  public MIDI_ElementSysex getMIDI_ElementSysex() {
    return m_MIDI_ElementSysex;
  }

  /**
  * This will set the Manufacturer and Sub-ID#1 Bytes according to the given MIDI_ElementSysex.<br>
  *
  */
  public void setManuallyMIDI_ElementSysex(MIDI_ElementSysex p_MIDI_ElementSysex) {
    if(p_MIDI_ElementSysex == null) {
    return;}

  m_Type = TYPE_SYSEX;

    // Check if unchanged -> exit
    if(m_MIDI_ElementSysex == p_MIDI_ElementSysex) {return;}
    
    m_MIDI_ElementSysex = p_MIDI_ElementSysex;
    
    m_Bytes_Sysex[1] = p_MIDI_ElementSysex.getManufucturer();
    m_Bytes_Sysex[3] = p_MIDI_ElementSysex.getSubID1();

    m_Bytes_SysexToSend[1] = p_MIDI_ElementSysex.getManufucturer();
    m_Bytes_SysexToSend[3] = p_MIDI_ElementSysex.getSubID1();
  }
  

  /**
  * @return byte the Byte (Index 1) of the given Message Bytes.<br>
  *
  */
  public byte getSysexManufacturer() {
    return MIDI_ElementSysex.getManufacturer(m_Bytes_Sysex);
  }


  /**
  * @param the Byte (Index 1) of the given Message Bytes.<br>
  *
  */
  public void setSysexManufacturer(byte p_Manufacturer) {
    m_Type = TYPE_SYSEX;
    
    m_Bytes_Sysex[1] = p_Manufacturer;
    m_Bytes_SysexToSend[1] = p_Manufacturer;

    m_MIDI_ElementSysex = findMIDI_ElementSysex(m_Bytes_Sysex);

    if(m_MIDI_ElementSysex == s_MIDI_ElementSysex_Timecode) {
      m_TypeSub = TYPESUB_TIMECODE;
    }
    else {
      m_TypeSub = TYPE_UNDEFINED;
    }
    
  }

  /**
  * @return byte the Byte (Index 2) of the given Message Bytes.<br>
  *
  */
  public byte getSysexDeviceID() {
    return MIDI_ElementSysex.getDeviceID(m_Bytes_Sysex);
  }


  /**
  * @param the Byte (Index 2) of the given Message Bytes.<br>
  *
  */
  public void setSysexDeviceID(byte p_DeviceID) {
    m_Type = TYPE_SYSEX;
    
    m_Bytes_Sysex[2] = p_DeviceID;
    m_Bytes_SysexToSend[2] = p_DeviceID;
  }


  /**
  * @return byte the Byte (Index 3) of the given Message Bytes.<br>
  *
  */
  public byte getSysexSubID1() {
    return MIDI_ElementSysex.getSubID1(m_Bytes_Sysex);
  }


  /**
  * @param the Byte (Index 3) of the given Message Bytes.<br>
  *
  */
  public void setSysexSubID1(byte p_SubID1) {
    m_Type = TYPE_SYSEX;
    
    m_Bytes_Sysex[3] = p_SubID1;
    m_Bytes_SysexToSend[3] = p_SubID1;

    m_MIDI_ElementSysex = findMIDI_ElementSysex(m_Bytes_Sysex);
  }


  /**
  * @return byte the Byte (Index 4) of the given Message Bytes.<br>
  *
  */
  public byte getSysexSubID2() {
    return MIDI_ElementSysex.getSubID2(m_Bytes_Sysex);
  }

  /**
  * @param the Byte (Index 4) of the given Message Bytes.<br>
  *
  */
  public void setSysexSubID2(byte p_SubID2) {
    m_Type = TYPE_SYSEX;
    
    m_Bytes_Sysex[4] = p_SubID2;
    m_Bytes_SysexToSend[4] = p_SubID2;
  }


  /**
  * @return String the Name of the Sub-ID#2 (Index 4) of the given Message Bytes.<br>
  *
  */
  public String getSysexSubID2Name() {
    if(m_MIDI_ElementSysex == null) {
      return "";
    }

    return m_MIDI_ElementSysex.getSubID2Name(m_Bytes_Sysex);
  }


  /**
  * Description for the next method
  * @return the Bytes of the given Message Bytes, which are the real Data.<br>
  * The returned Bytes doesn't contain the Sysex Message Prefix and postfix<br>
  * and anything else.<br>
  *
  */
  public byte[] getSysexData() {
    return MIDI_ElementSysex.getDataBytes(m_Bytes_Sysex);
  }


  /**
  * When only the Setter has the length information you should set the data bytes first, 
  * and then a Type.<br>
  * On the otherside when the setter missed these informations first set the SysexToSend bytes.<br>
  *
  */
  public void setSysexData(byte[] p_Data) {
    m_Type = TYPE_SYSEX;

    int intLength = 0;
    if(p_Data != null && p_Data.length > 0) {
      intLength = p_Data.length;
    }

    if(m_Bytes_Sysex.length - MIDI_ElementSysex.MINIMUM_MESSAGEBYTES == intLength) {
      MIDI_ElementSysex.setData(p_Data, m_Bytes_Sysex);
      MIDI_ElementSysex.setData(p_Data, m_Bytes_SysexToSend);

    } else {
      // Length changed
      byte[] o_NewBytes = new byte[MIDI_ElementSysex.MINIMUM_MESSAGEBYTES + intLength];
      
      // All header bytes, without 0xf7
      System.arraycopy(m_Bytes_Sysex, 0, o_NewBytes, 0, MIDI_ElementSysex.MINIMUM_MESSAGEBYTES - 1);
      o_NewBytes[o_NewBytes.length-1] = (byte) SPECIAL_SYSTEM_EXCLUSIVE;      

      m_Bytes_Sysex = o_NewBytes;
      MIDI_ElementSysex.setData(p_Data, m_Bytes_Sysex);

      m_Bytes_SysexToSend = new byte[m_Bytes_Sysex.length];
      System.arraycopy(m_Bytes_Sysex, 0, m_Bytes_SysexToSend, 0, m_Bytes_Sysex.length);

    }
  }

  /*
  * *********************************************************************************
  * The Value and Name ACCESSES
  * *********************************************************************************
  */
  
  /**
  * Copies to m_MidiTimecode.<br>
  *
  */
  public void setManuallyMidiTimecode_Trigger(long p_Milliseconds) {
    if(p_Milliseconds >= 0) {
      setManuallyMIDI_ElementShort(s_MIDI_ElementShort_Timecode);
      m_MidiTimecode.setTimeTrigger(p_Milliseconds);
    } else {
      m_MidiTimecode.setTimeTrigger(-1);
    }
  }

  /**
  * Copies to m_MidiTimecode.<br>
  *
  */
  public void setMidiTimeCode_Trigger(long p_Milliseconds) {
    m_MidiTimecode.setTimeTrigger(p_Milliseconds);
  }

  /**
  * Copies from m_MidiTimecode.<br>
  *
  */
  public long getMidiTimecode_Trigger() {
    return m_MidiTimecode.getTimeTrigger();
  }

  /**
  * Copies to m_MidiTimecode.<br>
  *
  */
  public void setManuallyTimecode_ObjectStart(long p_Milliseconds) {
    m_MidiTimecode.setTime_ObjectStart(p_Milliseconds);
  }

  /**
  * Copies to m_MidiTimecode.<br>
  *
  */
  public void setMidiTimecode_ObjectStart(long p_Milliseconds) {
    m_MidiTimecode.setTime_ObjectStart(p_Milliseconds);
  }

  /**
  * Copies from m_MidiTimecode.<br>
  *
  */
  public long getMidiTimecode_ObjectStart() {
    return m_MidiTimecode.getTime_ObjectStart();
  }

  /**
  * Copies to m_MidiTimecode.<br>
  *
  */
  public void setManuallyUseTimecodeManual(boolean p_useManualTimecode){
    setManuallyMIDI_ElementShort(s_MIDI_ElementShort_Timecode);

    if(m_MidiTimecode.getTimeTrigger() < 0) {
      m_MidiTimecode.setTimeTrigger(0);
    }

    m_MidiTimecode.setUseTimecodeManual(p_useManualTimecode);
  }

  /**
  * Copies to m_MidiTimecode.<br>
  *
  */
  public void setUseTimecodeManual(boolean p_useManualTimecode){
    m_MidiTimecode.setUseTimecodeManual(p_useManualTimecode);
  }

  /**
  * Copies from m_MidiTimecode.<br>
  *
  */
  public boolean getUseTimecodeManual(){
    return m_MidiTimecode.getUseTimecodeManual();
  }

  public int getValueMax() {
    if(m_Type == TYPE_SHORT) {
      if(m_MIDI_ElementShort == null) {return 0;}
      return m_MIDI_ElementShort.getValueMax();
    }
    else if (m_Type == TYPE_SYSEX) {
      if(m_MIDI_ElementSysex == null) {return 0;}
      return m_MIDI_ElementSysex.getValueMax();
    }
    return 0;
  }

  /**
  * @see Midi_MessageInterface
  *
  */
  public int getValue() {
    if(m_Type == TYPE_SHORT) {
      if(m_MIDI_ElementShort == null) {return 0;}
      return m_MIDI_ElementShort.getValue(m_Bytes_Short);
    }
    else if (m_Type == TYPE_SYSEX) {
      if(m_MIDI_ElementSysex == null) {return 0;}
      return m_MIDI_ElementSysex.getValue(m_Bytes_Sysex);
    }
    return 0;
  }

  /**
  * @see Midi_MessageInterface
  *
  */
  public void setValueToSend(int p_Value) {    
    if(m_Type == TYPE_SHORT) {
      if(m_MIDI_ElementShort == null) {return;}
      m_MIDI_ElementShort.setValue(p_Value, m_Bytes_ShortToSend);
    }
    else if (m_Type == TYPE_SYSEX) {
      if(m_MIDI_ElementSysex == null) {return;}
      m_MIDI_ElementSysex.setValue(p_Value, m_Bytes_SysexToSend);
    }
  }

  /**
  * @see Midi_MessageInterface
  *
  */
  public void setUseTriggerObjectValue(boolean p_UseValue) {    
    m_TriggerUseObjectValue = p_UseValue;
  }


  /**
  * @see Midi_MessageInterface
  *
  */
  public boolean getUseTriggerObjectValue() {
    return m_TriggerUseObjectValue;
  }

  public String getMessageBytesString(){
    if(m_Type == TYPE_SHORT){
      return MidiTools.getStringFromByteArray(m_Bytes_Short, true);
      }
    else{
      return MidiTools.getStringFromByteArray(m_Bytes_Sysex, true);
    }
      
  }
  
  public static boolean fillElements() {
        /**
         * The Shorts
         *
         */
      MIDI_ElementShort o_ElementShort;
      o_ElementShort = new MIDI_ElementShort(0, "---");
      s_MIDI_ElementShort_Undefined = o_ElementShort;
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_NOTEOFF, "NOTE OFF");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_NOTEON, "NOTE ON");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_POLYPRESSURE, "POLY PRESSURE");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_CONTROLCHANGE, "CC CONTROL CHANGE");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_PROGRAMCHANGE, "PROGRAM CHANGE");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_CHANNELPRESSURE, "CHANNEL PRESSURE");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_PITCHBEND, "PITCH BEND");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_MIDITIMECODE, "MIDI TIME CODE");
      s_MIDI_ElementShort_Timecode = o_ElementShort;
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_SONGPOSITIONPOINTER, "SONG POSITION POINTER");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_SONGSELECT, "SONG SELECT");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_TUNEREQUEST, "TUNER EQUEST");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_ENDOFEXCLUSIVE, "END OF EXCLUSIVE");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_TIMINGCLOCK, "TIMING CLOCK");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_START, "START");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_CONTINUE, "CONTINUE");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_STOP, "STOP");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_ACTIVESENSING, "ACTIVE SENSING");
      o_ElementShort = new MIDI_ElementShort(TYPE_SHORT_SYSTEMRESET, "SYSTEM RESET");

      MIDI_ElementSysex o_MIDI_ElementSysex = new MIDI_ElementSysex((byte) 0x00, (byte) 0x00);
      s_MIDI_ElementSysex_Undefined = o_MIDI_ElementSysex;
      s_MIDI_ElementSysex_ManufacturerUndefined = new MIDI_ElementSysex_Manufacturer((byte) 0x00);
      s_MIDI_ElementSysex_RealtimeUndefined = new MIDI_ElementSysex_Realtime((byte) 0x00);
      o_MIDI_ElementSysex = new MIDI_ElementSysex_DEVICECONTROL();
      o_MIDI_ElementSysex = new MIDI_ElementSysex_MIDITIMECODE();
      s_MIDI_ElementSysex_Timecode = o_MIDI_ElementSysex;
      o_MIDI_ElementSysex = new MIDI_ElementSysex_MIDITUNING();
      o_MIDI_ElementSysex = new MIDI_ElementSysex_MMC();
      o_MIDI_ElementSysex = new MIDI_ElementSysex_MMCRESPONSE();
      o_MIDI_ElementSysex = new MIDI_ElementSysex_MSC();
      o_MIDI_ElementSysex = new MIDI_ElementSysex_MTC();
      o_MIDI_ElementSysex = new MIDI_ElementSysex_NOTATION();
      o_MIDI_ElementSysex = new MIDI_ElementSysex_CONTROLLERDESTINATION();
      o_MIDI_ElementSysex = new MIDI_ElementSysex_KEYBASEDINSTRUMENT();
      o_MIDI_ElementSysex = new MIDI_ElementSysex_SCALABLEPOLYPHONY();
      o_MIDI_ElementSysex = new MIDI_ElementSysex_MOBILEPHONE();

      s_MIDI_ElementSysex_NonRealtimeUndefined = new MIDI_ElementSysex_NonRealtime((byte) 0x00);

      return true;
   }


  public static interface MessageContainer{
    

    /** Can be set to mark a special State of a Container. 
    */
    public void setMidiObjectPosition(int p_Position);
		/** */
    public MIDI_MessageObject getMIDI_MessageObject();
		/** */
    public void setMessageBytes(byte[] p_MessageByte);
		/** */
    public byte[] getMessageBytes();
		/** */
    public void setMidiTimecode_Trigger(long p_Milliseconds);
		/** */
    public long getMidiTimecode_Trigger();
		/** */
    public void setMidiTimecode_ObjectStart(long p_Milliseconds);
		/** */
    public long getMidiTimecode_ObjectStart();
		/** */
    public void setUseTimecodeManual(boolean p_useManualTimecode);
		/** */
    public boolean getUseTimecodeManual();


		/**
    *
    */
    public void setSPITOperator(int p_Operator);

    /**
    *
    */
    public int getSPITOperator();

    /**
    *
    */
    public void setSPITThreshhold(float p_Treshhold);
    
		/**
    * 
    */
    public void setSPITThreshhold(int p_Treshhold);

    /**
    * 
    */
    public float getSPITTreshhold();
    
		/**
    * 
    */
    public float getSPITTreshhold_Float();

    /**
    * 
    */
    public void setSPITValueUsage(int p_ValueUsage);

    /**
    * 
    */
    public int getSPITValueUsage();

    /**
    * 
    */
    public void setSPITInDecreasePC(float p_PC);

    /**
    * 
    */
    public float getSPITInDecreasePC();


		/** */
    public void setUseTriggerObjectValue(boolean p_UseValue);
		/** */
    public boolean getUseTriggerObjectValue();


		

		/** */
    public void addPropertyChangeListener(PropertyChangeListener p_Listener);
		/** */
    public void removePropertyChangeListener(PropertyChangeListener p_Listener);
		
		
    /**
    * 
    */
    public boolean isSet();


  }


  /**
  * Vergleichsoperatoren
  *
  */
  public static final int OPERATOR_VALUE_IGNORE = 0;
  public static final int OPERATOR_VALUE_LOWER = 1;
  public static final int OPERATOR_VALUE_LOWER_EQUAL = 2;
  public static final int OPERATOR_VALUE_GREATER = 3;
  public static final int OPERATOR_VALUE_GREATER_EQUAL = 4;
  public static final int OPERATOR_VALUE_EQUAL = 5;

  public static final int VALUEUSAGE_DIRECT = 0;
  public static final int VALUEUSAGE_INDECREASE = 1;

  /**
  * Values Range : 0 - 100
  *
  */
  public static final float VALUEUSAGE_INDECREASE_DEFAULTPC = 0.5F;

}

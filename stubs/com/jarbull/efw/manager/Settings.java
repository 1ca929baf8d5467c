/* Stand-in for the game's framework com.jarbull.efw, which is not available: only what the game calls. */
package com.jarbull.efw.manager;

import com.jarbull.efw.io.KeyValuePair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/** Key/value settings, kept as one record of an RMS record store. */
public class Settings
{
    private static final String STORE = "settings";

    private final Hashtable values = new Hashtable();

    Settings()
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore( STORE, true );
            if( store.getNumRecords() > 0 )
            {
                DataInputStream in = new DataInputStream( new ByteArrayInputStream( store.getRecord( 1 ) ) );
                for( int i = in.readInt(); i > 0; i-- )
                    values.put( in.readUTF(), in.readUTF() );
            }
            store.closeRecordStore();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    public String get( String key )
    {
        return ( String ) values.get( key );
    }

    public void add( KeyValuePair pair )
    {
        values.put( pair.getKey(), pair.getValue() );
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream( bytes );
            out.writeInt( values.size() );
            for( Enumeration keys = values.keys(); keys.hasMoreElements(); )
            {
                String key = ( String ) keys.nextElement();
                out.writeUTF( key );
                out.writeUTF( ( String ) values.get( key ) );
            }
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore( STORE, true );
            if( store.getNumRecords() > 0 )
                store.setRecord( 1, data, 0, data.length );
            else
                store.addRecord( data, 0, data.length );
            store.closeRecordStore();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}

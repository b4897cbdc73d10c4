package gbs.connect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class UDP_Clients {
	
	private AsyncTask<Void, Void, Void> async_cient; 
	public boolean konek=false;
	/**
	 * Static, so the port taken from the latest accepted reply is seen by every instance and by
	 * connectTask; it stays 0 until a reply is accepted.
	 */
	public static int TCPPORT=0; 
	public static int TCPPORT2=0; 
	private TCPClient tcpclient;
	Context mContext;
	public String HEADER_APP="SFA";
	/**
	 * Built once when the object is created, so changing HEADER_APP later changes which replies
	 * are accepted but not the request text sent.
	 */
	public String Message="#REQUEST_PORT#"+HEADER_APP; 

	InetAddress getBroadcastAddress() throws IOException {
	    WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
	    DhcpInfo dhcp = wifi.getDhcpInfo();

	    // Keeps the network bits of the address and sets every host bit. Example: ipAddress
	    // 0x0A01A8C0 with netmask 0x00FFFFFF gives 0xFF01A8C0; the loop takes the low byte first,
	    // so quads become C0, A8, 01, FF, that is 192.168.1.255.
	    int broadcast1 = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
	    byte[] quads = new byte[4];
	    for (int k = 0; k < 4; k++)
	      quads[k] = (byte) ((broadcast1 >> k * 8) & 0xFF);
	    return InetAddress.getByAddress(quads);
	  }
	
	@SuppressLint("NewApi") public void NachrichtSenden(Context mContext1)
	{

		
		// Stored in the field because getBroadcastAddress reads mContext rather than a parameter.
		mContext=mContext1;
		async_cient=new AsyncTask<Void, Void, Void>(){
			@Override
			protected Void doInBackground(Void... param) {
				DatagramSocket ds = null;
				try
	    		{
						ds = new DatagramSocket();
						ds.setReuseAddress(true);
						// The request goes to the loopback address, so only a listener on this
						// device can receive it.
						DatagramPacket dp = new DatagramPacket(Message.getBytes(), Message.length(), InetAddress.getByName("127.0.0.1"), 1434);
						ds.setBroadcast(true);
						ds.send(dp);
						Log.d("UDP Clientku","Client terkoneksi");
	    	    byte[] buf = new byte[1024]; 
	    	    // The loop has no exit of its own; it stops only when receive or the port parsing
	    	    // throws, and then the finally block closes the socket.
	    	    while (true) {
	    	    	Log.i("UDP", "mbalik maneh");
	    	    	DatagramPacket packet = new DatagramPacket(buf, buf.length);
	    	    	ds.receive(packet); 

		            // buf is reused for every packet, so the string must be cut to
		            // packet.getLength() or bytes left from a longer earlier reply would leak in.
		            String data_masuk = new String(packet.getData(), 0, packet.getLength());
		            
		            Log.d("UDP packet received dari ELSA client", new StringBuilder(data_masuk).append("  ").append(packet.getLength()).append("  ").append(packet.getData().length).toString());
		            Log.d("UDP data aja", data_masuk);
		            boolean sesuaiformat_bukaport=false; 
		             
		            try {
						// matches() must cover the whole text. Example: "x#SFA#host:12#5000" gives
						// group 1 "SFA", group 2 "12" and group 3 "5000".
						sesuaiformat_bukaport=data_masuk.matches("[\\w\\Wa-zA-Z0-9\\s\\\\#]*?[\\#]([a-zA-Z]*)[\\#][\\w\\W\\s]*[\\:]([0-9]*)[\\#]([0-9]*)[\\w\\Wa-zA-Z0-9\\s\\#]*?");
		            }
		            catch (PatternSyntaxException e) {
		            	 
		            }
		            
		           if(sesuaiformat_bukaport)//check adakah pesan request buka port
		            {
		            	Pattern regex_ptr = Pattern.compile("[\\w\\Wa-zA-Z0-9\\s\\\\#]*?[\\#]([a-zA-Z]*)[\\#][\\w\\W\\s]*[\\:]([0-9]*)[\\#]([0-9]*)[\\w\\Wa-zA-Z0-9\\s\\#]*?"); 
	        			Matcher regex_mtr=regex_ptr.matcher(data_masuk);
	        			if (regex_mtr.matches()) {
	        			    
	        				String header_text=regex_mtr.group(1); 
	        				
	        				if(header_text.equals(HEADER_APP))
        			    	{ 		 
	        			    	// An empty group 3, as in "#SFA#a:1#", makes parseInt throw; the
	        			    	// outer catch then ends the receive loop.
	        			    	TCPPORT=Integer.parseInt(""+regex_mtr.group(3));  
	        			    	
	       
	        			    	// Looper.prepare may run only once per thread, so it runs only
	        			    	// while this thread has no looper yet.
	        			    	if (Looper.myLooper() == null) {
	        			    		Looper.prepare();
	        			    	}
						    	// Connecting runs on its own thread, so this loop can return to
						    	// receive. Any earlier client is stopped before the field points
						    	// at the new one.
						    	Thread t = new Thread(new Runnable() {
						    	        public void run() {
						    	            try {
						    	            	 
						    	            	if (tcpclient != null) {
						    	            		 tcpclient.stopClient();
						    	                }

						    	            	tcpclient = new TCPClient(new TCPClient.OnMessageReceived() {
							    	                @Override
							    	                public void messageReceived(String message) { 
							    	                }
							    	            });
						    	            

						    	            	tcpclient.SERVERIP ="127.0.0.1";
						    	            	tcpclient.SERVERPORT =TCPPORT; 
						    	            	 
						    	            	tcpclient.run();
						    	            	
						    	            	Log.d("TCP","mlaku");

						    	            } catch (Exception e) {
						    	                
						    	            } 
						    	        }
						    	    });
						    	    t.start();
					 
						    	    Log.d("TCP","Eksekusi port "+TCPPORT);
	        			    	}
	        			    
	        			}
		            }
		            
		            Log.d("UDP Clientku", "Terbaca");
	    	    }

				}
				catch(Exception e)
				{
					Log.e("UDP Clientku error", ""+e);
					 
				}
				finally
				{
					if (ds != null) ds.close();
				}
				return null;
				
			}
		
			protected void onPostExecute(Void result) {
				 
				super.onPostExecute(result);
			}
		};
		
		// From Honeycomb on, execute() uses a single serial executor, and this endless loop would
		// block every later task there; the thread pool avoids that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			async_cient.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	      } else {
	    	  async_cient.execute();
	      }
    }
	
	/**
	 * Each run connects with the current TCPPORT, so it only reaches a real port after
	 * NachrichtSenden has accepted a reply.
	 */
	public class connectTask extends AsyncTask<String,String,TCPClient> {
 
	    @Override
	    protected TCPClient doInBackground(String... message) {
	 
	        //we create a TCPClient object and run it
	        tcpclient = new TCPClient(new TCPClient.OnMessageReceived() {
	            @Override
	            public void messageReceived(String message) { 
	            }
	        });
	        	tcpclient.SERVERIP ="127.0.0.1";
	        	tcpclient.SERVERPORT =TCPPORT; 
	        Log.d("TCP","mlaku");
	        tcpclient.run();
	 
	        return null;
	    }
	 
	    @Override
	    protected void onPostExecute(TCPClient d)
	    { 
	    	 // Runs after doInBackground returns and starts a new task, so a connection attempt is
	    	 // repeated for as long as the previous one keeps ending.
	    	 connectTask task = new connectTask();
		        task.execute("");
	    }
	 
	    @Override
	    protected void onProgressUpdate(String... values) {
	        super.onProgressUpdate(values);
	        Log.d("Datanya",""+values[0]);
	    }
	}

}

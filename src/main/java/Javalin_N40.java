/*
 * Runs a javelin-throw game on Nokia full-screen canvases, along with its menus, help pages, a
 * six-entry local score table and online score listing and submission. One Timer runs FieldMover
 * every 50 ms, and FieldMover picks a handler from the shared `screen` value: GameCanvas.scroll,
 * SubmitPoints.scroll, ShowScore.scroll or Intro.scroll1, each of which advances its state and
 * repaints. Intro paints the menu and text screens and turns the `fire` flag, together with the
 * highlighted item `no`, into screen changes. Screen 10 hands the display to GameCanvas, whose
 * paint drives the run and the flight through Act and Throw. Nearly all state lives in package
 * fields of the MIDlet, which every nested class reads and writes through `owner`.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Javalin_N40 extends MIDlet
{
	Display dis;
	Intro intro;
	GameCanvas obj;
	SubmitPoints subPts;
	ShowScore shwScr;

	/**
	 * The task built here is never scheduled; startApp replaces it with a fresh FieldMover before
	 * starting the timer.
	 */
	FieldMover move = new FieldMover(this);
	
	Timer timer = new Timer();
	
	/**
	 * rtmp holds the last offset that ranno returned, so the next call can steer away from
	 * repeating it.
	 */
	Random ran; int rtmp;
	
	int r;
	/**
	 * Set to 2 by GameCanvas.paint and to 0 when play leaves through the menu; GameCanvas.scroll
	 * pauses only when this is 2 and the canvas is hidden.
	 */
	public int gamePaint; 
	/**
	 * While true, GameCanvas.paint draws only the PAUSED bar, and its game keys (except pause) are
	 * ignored.
	 */
	public boolean checkPause;	
	/**
	 * True when the player chose Yes on the submit prompt (screen 14); Entername then opens
	 * SubmitPoints instead of returning to the menu.
	 */
	public boolean yes;
	String store, temp1, name1;
	/**
	 * str and scr are parallel arrays kept in descending score order by Sorting; entry 5 is the
	 * slot the newest score is written into before sorting, and only entries 0–4 are listed on
	 * screen 5.
	 */
	String str[] = { "Allen", "Weaver", "Sachs", "Rickman ", "Enrico", "Fern"};	
	int scr[]={0, 0, 0, 0, 0, 0}; public int temp, xch;	
	public Entername n1 = new Entername(this);
	public TextField name;	
	/**
	 * Each sound resource is read into this shared buffer with a single read of at most 200 bytes,
	 * then copied into an array of exactly the bytes read.
	 */
	byte[] sndBuffer = new byte[200];
	/**
	 * Indexes follow sndnm: playsnd(0) after loading, playsnd(1) from End, playsnd(2) when a throw
	 * lands past the line.
	 */
	Sound[] snd = new Sound[3];
	String[] sndnm = { "/intro.ott", "/over.ott", "/right.ott"};
	public Image hash, loading, tri;
	/**
	 * fire is 1 once the select key is pressed and is cleared by whatever screen change consumes
	 * it; w and h are set from the game canvas size; start, fs, init, lpp, chr and endp are the
	 * text layout values set in inittext.
	 */
	int fire, w, h, introcnt, x, y, start, endp, x1, y1, k, chr, lpp ,init ,im , tdif, gc ;	
	/**
	 * screen selects both what Intro paints and what FieldMover ticks: 0 loading, 1 title, 2 main
	 * menu, 3–7 menu pages, 8 exit, 9 in-game menu, 10 play, 11 result, 12–13 records splash, 14
	 * submit prompt, 15 submission form, 16 online list. sound is 0 when sound is on.
	 */
	byte sound = 0, screen, count, key, game, no, xy, gameend, fs, gmov, prc, nkpr;
	boolean kpr ,dpt; 
	int len[]={1,1,1,1,1,1,}, pg[]={1,1,1,1};
	/**
	 * Help texts; a '#' marks a forced line break for frmarr and is turned into a space by
	 * inittext once the offsets exist. Entries 2 and 3 are empty and are not laid out.
	 */
	public String tmp[] = {
			"The stadium is packed to capacity for the Javelin Throw Finals at Greece. Make way to the centre of the field and get ready for your throw. Sprint your fastest and get the perfect angle behind that javelin, you just might set a New World Record.",
			"Tap 6 or RIGHT continuously to run. The quicker you tap the key, the faster you run & the more power you throw the javelin with. # Press 5 and keep it pressed once the player changes his action. Release the 5 key when you have attained the desired angle.",	    
			"", "",
			"List of top 10 players and their score.Downloading data may take some time.This functionality is available  only with compatible handsets and operator networks.",
			"Copyright © Pocketplay Ltd. # For any enquiries,send an email to games# @pocketplay.example  Visit us at www.pocketplay.example"
	};
	/**
	 * Entry no-1 is the highlighted item. scroll1 rewrites entries 0 and 3 on each tick, and the
	 * text screens take their title as menu[screen-2] or menu[screen-1], because entry 3 is the
	 * sound switch and has no page.
	 */
	public String menu[] = {"Start2play", "Game2play", "How2play", "Sound (on)", "Top Score", "Hall of Fame", "About", "Exit" };
	public String submenu[] = {"Practice Mode", "Play Mode", "Load Game", "Main Menu"};
	public String Exmenu[] = {"Continue2play", "New Game", "Main Menu"};
	/**
	 * Each of these four vectors holds the cumulative end offset of every display line in its
	 * text, as built by frmarr.
	 */
	public Vector Game2play = new Vector();
	public Vector How2play = new Vector();
	public Vector about = new Vector();
	public Vector HallOfFame = new Vector();
	static final String DBNAME = "OOO";
	public boolean highscorecheck=true;
	public boolean highscoretext=false;
	/**
	 * score is in tenths of a metre; a throw's distance in pixels is doubled, so one pixel counts
	 * as 0.2 m.
	 */
	public int score,level,health,life;
	int diff, imno, rantem, cloind, iran ;
    int[] post = new int[4];
    int[] cntr = new int[5];
    /**
     * jx, jy are the javelin centre on screen; jx2, jy2 and jx3, jy3 are its two ends; jx1, jy1 an
     * earlier centre used for its heading; jang the launch angle in degrees; vibrate counts ticks
     * after landing and becomes -1 when the retry prompt shows.
     */
    int popup,popupx,jang,gt,vibrate,gravity,jx,jy,pX,pY,jx1,jy1,jx2,jy2,jx3,jy3,px,py,slop;
    Float  slope, speed, halfTurn,spare, work, dx, dy, timeStep, halfGravity, vx, vy, zx, zy;
    Float time = new Float(0);
    int power, X, Y;
    Image bg1, bg2, bg3, bg4;
    int bg1x, bg1y, bg2x, bg2y, bg3x, bg3y, bg4x, bg4y;
    /**
     * Frames J1–J14 of the thrower, indexed by mfr: 0–3 the run, 7–9 the fast run and aim, 10–13
     * the throw.
     */
    Image[] pl = new Image[14];
    /**
     * stage goes 0 ready, 1 run, 2 fast run, 3 aiming with the select key held, 4 released. pfy
     * falls by 7 per running tick and measures how far the field has scrolled.
     */
    int stage, mfr, pfy;
    Image stand, unit, powerbar, Introi;
    
	/**
	 * Both canvases are built before startApp; the GameCanvas constructor records the screen size
	 * into w and h, which Intro also draws with.
	 */
	public Javalin_N40()
	{
		intro = new Intro(this);
		obj = new GameCanvas(this);
		dis=Display.getDisplay(this);
	}

	/**
	 * One flight step: time grows by timeStep, and the offset from launch is z·t horizontally and
	 * z·t minus halfGravity·t² vertically. With zx = zy = 35 and t = 0.2 the offsets are 7 across
	 * and 7 − 4.5·0.04 up, giving jx = w/2 + 7 and roughly jy = 53, since screen y counts down
	 * from 60.
	 */
	public void Throw()
	{
	    time = time.Add(timeStep); vx= Float.Int(zx.Mul(time)); vy=Float.Int(zy.Mul(time));   
	    work = Float.Int(halfGravity.Mul((time.Mul(time)))); vy=vy.Sub(work);
	    jx=(w/2)+Integer.parseInt(vx.toString());
	    jy=60-Integer.parseInt(vy.toString());
	   
	    // On ticks where gt % 10 == 1 the current centre becomes the anchor; dx and dy measure
	    // from it, and on the anchor tick itself they are zero, so slope keeps its previous value.
	    if(gt%10==1) {  jx1=jx;   jy1=jy; }
	    
	    dy.m_Val=jy-jy1; dx.m_Val=jx-jx1; 
	    if(gt%10!=1) slope=dy.Div(dx);
    	try {
    		work=Float.atan(slope);
	    } catch(Exception e) {}
    	// The javelin is drawn as two ends placed speed (25) pixels from the centre along the
    	// heading and along the heading plus 180 degrees, so it always spans 50 pixels.
    	vx=Float.Int(speed.Mul(Float.cos(work))); vy=Float.Int(speed.Mul(Float.sin(work)));
    	jx2=Integer.parseInt(vx.toString()); jy2=Integer.parseInt(vy.toString()); 
	    jx2=jx+jx2; jy2=jy+jy2;
	    
	    halfTurn.m_Val=180; 
	    work=work.Add(Float.toRadians(halfTurn)); 
    	vx=Float.Int(speed.Mul(Float.cos(work))); vy=Float.Int(speed.Mul(Float.sin(work)));
	    jx3=Integer.parseInt(vx.toString()); jy3=Integer.parseInt(vy.toString()); 
	    jx3=jx+jx3; jy3=jy+jy3;
	    // X is the camera offset that keeps the javelin at w/2. temp is how far it moved this
	    // step, and the ground and sky layers shift back by the same amount. The player sprite
	    // moves only once the throw frames are past 12, so it scrolls away behind the javelin.
	    int temp =X; X = (w/2)- jx; temp=temp-X; if(mfr > 12) px-=temp; 
	    bg1x-=temp; bg3x-=temp;
	    // Ground and sky tiles are 128 pixels wide and drawn side by side, so wrapping bg1x by 128
	    // looks seamless.
	    if(bg1x <= -128) bg1x=bg1x+128;
	}
	
	/**
	 * Called once per game paint. While running, power loses 1 every (10 − power/10) ticks, but
	 * only above 40; at power 50 that is every 5 ticks. Aiming raises jang by 2 per tick from 25
	 * up to 65.
	 */
	public void Act()
	{
    	if(stage <= 2 && gt%(10-power/10)==0 && power>40) power--;
   	 	if(stage==3 && jang < 65) { jy2--; jang=jang+2;}
    	if(stage==0) mfr=1;
    	// Each running tick scrolls 7 pixels, so after 30 ticks pfy reaches -210 and the run
    	// speeds up to stage 2.
    	if(stage==1) { if(++mfr==4) mfr=0; bg1x-=7; bg3x-=7; pfy-=7;}
    	if(stage==2 || stage==3) { if(++mfr==10) mfr=7; bg1x-=7; bg3x-=7;  pfy-=7;}
    	if(stage==4) { if(++mfr==14) {mfr=13;} if(mfr<13) { bg1x-=7; bg3x-=7; pfy-=7;} }
    	if(bg1x <= -128) bg1x=bg1x+128;
    	if(stage==1 && pfy< -206 ) stage=2;
    	// If the select key is still held after 63 running ticks (pfy -441), the javelin is
    	// released here with the same zx, zy formula as GameCanvas.keyReleased.
    	if((stage==2 || stage==3) && pfy< -434 ) 
    	{ stage=4; zx=new Float(Float.Int(Float.cos(Float.toRadians(new Float(jang))).Mul(power))); 
			  zy=new Float(Float.Int(Float.sin(Float.toRadians(new Float(jang))).Mul(power))); }
	}
	
	/**
	 * Shows the result screen (11) on Intro; scroll1 moves it on to the submit prompt when select
	 * is pressed.
	 */
	public void End()
	{
  		gameend=1; screen= 11;
  		dis.setCurrent(intro);
  		playsnd(1);
  	}
	
	/**
	 * Each pair of hex digits becomes one byte, with the high digit times 16; "1F" gives 16 + 15 =
	 * 31. An odd final character is ignored, and characters that are not hex digits still produce
	 * a value without any error.
	 */
	public static byte[] hexToBytes(String hexStr)
    {
        hexStr = hexStr.toUpperCase();
        byte[] byteArr = new byte[hexStr.length()/2];
        int j=0;
        int lastP=0;
        for(int i=hexStr.length()/2; i>0; i--)
        {
            int haf1;
            if( hexStr.charAt(lastP) >= '0' && hexStr.charAt(lastP) <= '9')
                haf1 = hexStr.charAt(lastP)-48;
            else
                haf1 = hexStr.charAt(lastP)-65 + 10;

            haf1 *= 16;

            int haf2;
            if(hexStr.charAt(lastP+1) >= '0' && hexStr.charAt(lastP+1) <= '9')
                haf2 = haf1+ (hexStr.charAt(lastP+1)-48);
            else
                haf2 = haf1+ (hexStr.charAt(lastP+1)-65+10);

            byteArr[j] = (byte)haf2;
            lastP+=2;
            j++;
        }

        return byteArr;
    }

	
	/**
	 * Any exception, including a missing resource, returns null. An empty resource makes read
	 * return -1, the array size goes negative and the method also returns null.
	 */
	public static Sound loadSound(MIDlet midlet, String fileName, byte[] buffer) 
	{
        Sound sound = null;
        int byteRead;
        try {
            DataInputStream din = new DataInputStream(
                    midlet.getClass().getResourceAsStream(fileName));
            
            byteRead = din.read(buffer);

            byte[] sndData = new byte[byteRead];

            System.arraycopy(buffer, 0, sndData, 0, sndData.length);

            sound = new Sound( sndData, Sound.FORMAT_TONE);

             din.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
        return sound;
    }
	
	
	/**
	 * The two image groups load in separate try blocks, so a failure in one leaves the other group
	 * loaded and the failed fields null.
	 */
	public void startApp()
  	{
	    ran = new Random();
		screen = 0; count = 0; fire = 0; sound=0; no=1; prc=11;
		try {
 	             tri = Image.createImage("/arrow.png");
 	             Introi = Image.createImage("/intro.png");
 	    } catch (Exception e) {
 	        e.printStackTrace();
 	        System.out.println("Unable to create loading");
 	    }
		try {
            bg1 = Image.createImage("/bg1.png");
            bg2 = Image.createImage("/bg2.png");
            bg3 = Image.createImage("/bg3.png");
            unit = Image.createImage("/unit.png");
            for(int i=0;i<14;i++)
             pl[i] = Image.createImage("/J"+(i+1)+".png");
            stand = Image.createImage("/Jstand.png");
		} catch (Exception e) {
            System.out.println("Unable to create game image");
            e.printStackTrace();
        }
	   	// Loads the saved score table, if any, into str and scr before any screen can show it.
	   	store = SaveGame.getGameData(); restartGame(store);
	    // A resumed MIDlet starts here again, so the last timer stops before the new one ticks.
	    timer.cancel();
	    move = new FieldMover(this);
	    timer = new Timer();
	    timer.schedule(move, 0, 50);
		dis.setCurrent(intro);
  	}

		
	public void pauseApp()
	{
		
	}
	 
  	public void destroyApp(boolean unconditional)
  	{
  	    timer.cancel();
  	}
  	 
  	/**
  	 * Returns a value in l..m. If the offset from l matches the previous one, it is moved by d/3
  	 * and pulled back by d/2 when it leaves the range. With l = 0, m = 9 and a repeated 8: 8 + 3 =
  	 * 11, which is ≥ 9, so 11 − 4 = 7.
  	 */
  	public int ranno(int l, int m)
  	{
  		int d; 
  		d=m-l; if (d==0) return m;
		int i = Math.abs((int)(ran.nextInt()%(d+1)));
		if( i == rtmp )
		{
		    i+=d/3;
		    if( i <= 0 )
			i = i + d/2;
		    else if( i >= d)
			i = i - d/2;
		}
		rtmp = i;
  		i=Math.abs(i);
  		return l+i;
  	}

  	/**
  	 * Breaks s into lines of at most n characters and appends each line's cumulative end offset to
  	 * q. A '#' within the next n+1 characters forces the break there; otherwise the break falls at
  	 * the last space. s must be longer than n, because the last-line branch reads the previous
  	 * offset. For n = 20 and "aaaa bbbb cccc dddd eeee" the offsets are 20 and 24.
  	 */
  	public void frmarr(String s, Vector q, int n)
  	{
  		String ss=" "; 
  		int l=0,done=0,ti=1,i=0,tmp=0;
  		System.out.println("tt"+s.length()); 
  		while(done==0)
  		{
  			if(s.length()>n)
  			{
  				i=n; ss = s.substring(0, i+1);  if(l!=0) { tmp=((Integer)q.elementAt(l-1)).intValue(); } 
  				// ti becomes 0 when no '#' is found, which switches to the search for a space. The
  				// '#' break records one extra character, so the next line starts after both the
  				// mark and the space that follows it.
  				while(ss.charAt(i)!='#' && ti!=0)  { i--; if(i > 0) ti=1;  else {i=n; ti=0;} } 
  				while(ss.charAt(i)!=' ' && ti==0)  { i--; if(i <= 0) {i=n; break;} }  
  			    s=s.substring(i+1,s.length()); 
  				if(l==0)   { if(ti!=0) q.addElement(new Integer(i+2)); else q.addElement(new Integer(i+1)); 
  				System.out.println(l+" "+i+" "+((Integer)q.elementAt(l)).intValue()); }
  				else { if(ti!=0) q.addElement(new Integer(tmp+i+2)); else q.addElement(new Integer(tmp+i+1)); 
  				System.out.println(l+" "+tmp+" "+i+" "+((Integer)q.elementAt(l)).intValue()); }
  			} 
  			else { tmp=((Integer)q.elementAt(l-1)).intValue(); 
  			// The last line subtracts 1 for the space appended after trimming. trimToSize makes
  			// capacity equal the line count, which inittext uses as its loop bound.
  			if(ti!=0) q.addElement(new Integer(tmp+s.length()-1)); else q.addElement(new Integer(tmp+s.length()-1));
  			System.out.println("In"+l+" "+tmp+" "+i+" "+((Integer)q.elementAt(l)).intValue()+" "+s.length()+" "+tmp); done=1;
  			System.out.println("In"); q.trimToSize(); }
  			
  			s=s.trim().concat(" "); 
  			l++;
  			ti=1;
  		}
  	}
	    
    /**
     * Reads six name/score pairs in the form
     * name@score/name*score~name^score(name)score!name#score%name&score, the same layout Entername
     * writes. On malformed or empty input, the pairs parsed before the exception are kept and the
     * rest keep their current values.
     */
    void restartGame(String input)
    {
        try
        {
            str[0]=input.substring(0,input.indexOf('@'));
            scr[0]=Integer.parseInt(input.substring(input.indexOf('@')+1,input.indexOf('/')));
            str[1]=input.substring(input.indexOf('/')+1,input.indexOf('*'));
            scr[1]=Integer.parseInt(input.substring(input.indexOf('*')+1,input.indexOf('~')));
            str[2]=input.substring(input.indexOf('~')+1,input.indexOf('^'));
            scr[2]=Integer.parseInt(input.substring(input.indexOf('^')+1,input.indexOf('(')));
            str[3]=input.substring(input.indexOf('(')+1,input.indexOf(')'));
            scr[3]=Integer.parseInt(input.substring(input.indexOf(')')+1,input.indexOf('!')));
            
            str[4]=input.substring(input.indexOf('!')+1,input.indexOf('#'));
            scr[4]=Integer.parseInt(input.substring(input.indexOf('#')+1,input.indexOf('%')));            
            str[5]=input.substring(input.indexOf('%')+1,input.indexOf('&'));
            scr[5]=Integer.parseInt(input.substring(input.indexOf('&')+1,input.length()));

        }
        catch(Exception e)
        {
            System.out.println("Here is an exception in reading Game settings"+e);
        }
    }
    
	/**
	 * Bubble sort in descending score order that moves each name with its score. Equal scores keep
	 * their order, and a pass without swaps ends the sort early. The lowest entry ends in slot 5,
	 * which the next result overwrites.
	 */
	public void Sorting()
	{
	        for(int i=0;i<scr.length;i++)
	        { xch=0;
	            for (int j=0;j<scr.length-i-1;j++)
	            {
	                if (scr[j]<scr[j+1])
	                {
	                    temp=scr[j];
	                    temp1=str[j];
	                    scr[j]=scr[j+1];
	                    str[j]=str[j+1];
	                    scr[j+1]=temp;
	                    str[j+1]=temp1;
	                    xch++;
	                }
	            }
	            if (xch==0)
	            break;
	        }
	}
	
	
   /**
    * Resets one throw. halfGravity is 0.5·9 = 4.5, timeStep is 0.2, the angle starts at 25 and
    * power at 44. score is not touched, so the best distance of a session survives retries.
    */
   public void initpara()
	    {
	    	vibrate=0; halfTurn = new Float(0); spare = new Float(0); 
	        work = new Float(0); dy = new Float(1,0); 
		    dx = new Float(1,0); time = new Float(0); 
		    speed=new Float(25); timeStep = new Float(1).Div(5); 
		    halfGravity = new Float((new Float(1).Div(2)).Mul(new Float(9)));
		    pX=0; pY=0; popup=0; popupx=128; jang=25; 
		    power=44; px=20; py=65; X=0; Y=0; jx=45; jy=69; jx2=63; jy2=69; jx3=12; jy3=69;
            stage=0; bg1x=0; bg2x=0; bg3x=0; bg4x=500;
            bg1y=0; bg2y=48; bg3y=90; mfr=0; pfy=0;
	    }
    
	public void inittext()
	{     
		// Line height 12, title at y 5, first text line at y 27, 7 lines per page (84 pixels) and
		// 20 characters per line.
		x=30; y=30; start=5; fs=12; init=start+22; tdif=0; nkpr=0; x1=fs; y1=init; chr=20;  lpp=7; endp=fs*lpp; score=0;
		// A resumed MIDlet comes here again; the offsets are built once, before '#' is replaced.
		if(Game2play.isEmpty()) { frmarr(tmp[0],Game2play,chr); frmarr(tmp[1],How2play,chr); frmarr(tmp[4],HallOfFame,chr); frmarr(tmp[5],about,chr); }
		// Replacing '#' by a space keeps the string length, so the offsets frmarr computed with
		// the marks still index the same characters.
		for(int i=0; i<tmp.length; i++)
		tmp[i]=tmp[i].replace('#', ' ');
		for(int i=0; i<Game2play.capacity(); i++)
		{ if(i==0) System.out.println(tmp[0].substring(0,((Integer)Game2play.elementAt(i)).intValue()));
		else System.out.println(tmp[0].substring(((Integer)Game2play.elementAt(i-1)).intValue(),((Integer)Game2play.elementAt(i)).intValue())); } 
		for(int i=0; i<How2play.capacity(); i++)
		{ if(i==0) System.out.println(tmp[1].substring(0,((Integer)How2play.elementAt(i)).intValue()));
		else System.out.println(tmp[1].substring(((Integer)How2play.elementAt(i-1)).intValue(),((Integer)How2play.elementAt(i)).intValue())); } 
		for(int i=0; i<about.capacity(); i++)
		{ if(i==0) System.out.println(tmp[5].substring(0,((Integer)about.elementAt(i)).intValue()));
		else System.out.println(tmp[5].substring(((Integer)about.elementAt(i-1)).intValue(),((Integer)about.elementAt(i)).intValue())); }
	}
    
    /**
     * Returns a value in 0..m-1, or 0 while paused. A repeat of the last value is moved by j = (m
     * − i)/2; with m = 10 and a repeated 4, j = 3 and the result is 7. When l > 0 and the draw is
     * ≤ l, it becomes l plus a recursive draw below j.
     */
    public int unsran(int l, int m)
    {
    	Random rnd = new Random();
    	int i, j=0;
    	   if (!checkPause) 
    	   {
    	    i=rnd.nextInt()%m;
    	    if (i<0) i = -i;
    	    j = (m - i)/2;
    	    if (l>0 && i<=l) i = l + unsran(0,j);
    	    if (i==rantem) 
    	    	{
    	    	     if(i<m) i=i+j; else if(i>=m) i=i-j;  
    	    	}
    	    rantem = i;
    	    }
    	    else i=0;
    	    return i;
    }		
	
	/**
	 * Loads all three sounds whatever n is; it has to run before the first playsnd, since playsnd
	 * stops every entry.
	 */
	public void intsnd(int n)
	{
		for(int i=0; i<=2; i++)	snd[i] = loadSound(this, sndnm[i], sndBuffer);
	}
	
	/**
	 * Plays only when sound is 0 (on). All three tones are stopped first, so only one plays at a
	 * time.
	 */
	public void playsnd(int n)
	{
  		int t;
  		if(sound == 0)
  	 	{
	  		for(int i=0; i<=2; i++)  snd[i].stop();
	    	snd[n].setGain(255); t=snd[n].getState(); 
	    	if(t != 0) {  snd[n].play(1);	    	} // 0 is the playing state
  		}
  	}
  	
  	/**
  	 * Mode 2 is the one the key handlers use: it moves the text offset tdif by c lines and passes
  	 * it to Menu. Mode 1 moves y1 and wraps it to h − 30.
  	 */
  	public void movetext(int n, int c)
  	{
  		switch(n)
  		{
  			case 1: if(!kpr && screen!=6) 
  			   		{ y1=y1+c; 
  			   		if(y1+((len[screen-3]/chr)*fs)+10==start+fs+5) y1=h-30; } 
  					else if(!kpr) { y1=y1+c; 
  			   		if(y1+((len[2]/chr)*fs)+10==start+fs+5) y1=h-30;  }
  					break;
  			case 2: tdif=tdif+c; Menu.lnno=tdif; Menu.txend=tdif; Menu.mv=true;
  			break;
  			default: break;
  		}
  	}
  	
  	/**
  	 * tr picks the arrow direction by rotating or flipping the arrow image; callers use 0 above
  	 * text, 180 below it, 90 at the left edge and 270 at the right. Anchor 20 is TOP|LEFT, and any
  	 * other tr draws nothing.
  	 */
  	public void drtrng(DirectGraphics g, int cx, int cy, int c, int tr)
  	{
  		switch(tr)
  		{
  			case 0: g.drawImage(tri, cx-(c/2), cy, 20, DirectGraphics.ROTATE_90 ); break;
  			case 90: g.drawImage(tri, cx, cy+(c/2), 20, DirectGraphics.FLIP_HORIZONTAL ); break;
  			case 180: g.drawImage(tri, cx, cy, 20,  DirectGraphics.ROTATE_270 ); break;
			case 270: g.drawImage(tri, cx, cy+(c/2), 20, 0); break;
			default: break;
  		}
  	}
		
	/**
	 * The play canvas. Each repaint requested by scroll is one game tick, so the physics run
	 * inside paint.
	 */
	public static class GameCanvas extends FullCanvas
	{
		private final Javalin_N40 owner;
		
		 public GameCanvas(Javalin_N40 owner)
		 {
	        this.owner = owner; owner.highscorecheck=true; owner.highscoretext=false;
	        owner.w=getWidth(); owner.h=getHeight();
		 }
		    
		 /**
		  * snd[0] is stopped on every frame, so the loading tune ends once play begins. gt cycles
		  * 0..100 and paces Act's power decay and Throw's heading anchor.
		  */
		 public void paint(Graphics g)
		 {
			 owner.snd[0].stop();
			 // Painted, so leaving the canvas now pauses the game (see scroll).
			 owner.gamePaint=2;
          	 if(++owner.gt > 100) owner.gt=0;
          	 if (!owner.checkPause) 
          	 {
          	    // Throw runs only after release (stage 4) and the last throw frame (13), and only
          	    // while the front end is above the ground line bg3y + 15; the next line keeps it
          	    // from sinking below that line.
          	    owner.Act(); if(owner.jy2 < owner.bg3y+15 && owner.stage==4 && owner.mfr>=13) owner.Throw();
          	    if(owner.jy2 >= owner.bg3y+15) { owner.jy2=owner.bg3y+15; }	  
          	    g.setColor(0x5da9e4); g.fillRect(0,0, owner.w, owner.h);
          	    g.drawImage(owner.bg2, owner.bg1x, owner.bg2y, 20);
          	    g.drawImage(owner.bg2, owner.bg1x+128, owner.bg2y, 20);
          	    g.drawImage(owner.bg1, owner.bg1x, owner.bg1y+20, 20);
          	    g.drawImage(owner.bg1, owner.bg1x+128, owner.bg1y+20, 20);
          	    g.drawImage(owner.bg3, owner.bg3x, owner.bg3y,20);
          	    g.drawImage(owner.bg3, owner.bg3x+128, owner.bg3y,20);
          	    g.drawImage(owner.bg3, owner.bg3x+128+128, owner.bg3y,20);
                g.setColor(255, 255, 255);

          	    // The vertical line at bg3x + 384 is the throw line that distances are measured
          	    // from. Markers every 100 pixels are labelled 20·k, matching 0.2 m per pixel.
          	    g.drawLine(owner.bg3x+384,owner.bg2y,owner.bg3x+384,300);

		for (int k=0;k<8;k++){
          	    g.drawLine(owner.bg3x+384+(100*k),owner.bg2y+25 ,owner.bg3x+384+(100*k),300);
   		    g.drawString(""+(20*k),owner.bg3x+384+5+(100*k),owner.bg2y+25 ,20);
		}
          	    
          	    g.setColor(70,70,70);
          	    // The shadow alternates between 20 and 26 pixels wide with the frame parity, so it
          	    // pulses with the stride.
          	    if(owner.mfr%2==0) g.fillArc(owner.px+13, owner.bg3y+8, 20, 10, 0, 360);
          	    else g.fillArc(owner.px+10, owner.bg3y+8, 26, 10, 0, 360);
          	    g.drawLine(owner.jx2+owner.X,owner.bg3y+15,owner.jx3+owner.X,owner.bg3y+15);
          	    
          	    if(owner.stage==0) 
          	    {
          	    	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
          	        g.drawString("Ready...", owner.w/2, 2, Graphics.HCENTER | Graphics.TOP);
          	        g.drawString("Press 5 to start", owner.w/2,14, Graphics.HCENTER | Graphics.TOP);
           	        g.drawImage(owner.stand, owner.px, owner.py, 20);
          	    }
          	    else if(owner.mfr == 13) g.drawImage(owner.pl[owner.mfr], owner.px-3, owner.py, 20 );
          	    else g.drawImage(owner.pl[owner.mfr], owner.px, owner.py, 20 );
          	    
          	    g.setColor(0, 0, 0);
          	    g.fillRect(5, owner.h-10, 70, 5);
          	    g.setColor(210, 255, 0);
          	    // The power bar fills 3 pixels per point above 38: the starting 44 fills 18 pixels
          	    // and the cap of 62 fills 72.
          	    g.fillRect(5, owner.h-10, (owner.power-38)*3, 5);
          	    
          	    g.drawImage(owner.unit, owner.popupx, 0, 20 );
          	    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
          	    // A run that scrolled more than 344 pixels (about 50 ticks) is a foul, whatever
          	    // the landing.
          	    if(owner.pfy < -344) 
          	    {
          	    	  if(owner.jy2 >= owner.bg3y+15 && owner.vibrate==0) owner.vibrate=1;
          	  		  owner.popup=1; g.drawString("FOUL", owner.popupx+20,12,20);
          	    }
          	    else if(owner.jy2 >= owner.bg3y+15 && owner.bg3x < owner.jx2+owner.X-(128*3))  
          	    {
          	    	owner.popup=1; if(owner.vibrate==0) { owner.vibrate=1; owner.playsnd(2); }
          	        // Distance is the pixel gap from the throw line to the landed front end,
          	        // doubled into tenths of a metre. A gap of 150 gives 300, shown as "30.00 M",
          	        // and score keeps only the largest value.
          	        int tmp =Math.abs((owner.bg3x+(128*3) - (owner.jx2+owner.X)));
          	        if(owner.score < tmp*2) owner.score = tmp*2;
          	        g.drawString(""+((tmp*2)/10)+"."+((tmp*2)%10)+"0 M", owner.popupx+12, 13, 20);
          	    }    
          	    else if(owner.jy2 >= owner.bg3y+15)
          	    { owner.popup=1; if(owner.vibrate==0) { owner.vibrate=1; } g.drawString("FOUL", owner.popupx+20,12,20); }
          	    if(owner.popup == 1)
          	    {
          	    	// The result panel slides in from x 128 by 10 pixels per tick and stops at 55.
          	    	owner.popupx-=10; if(owner.popupx<128-73) owner.popupx=128-73;
          	    }
          	    if(owner.stage >= 1) 
          	    { 
          	    	// During the run the javelin ends move with the frame so the javelin bobs with
          	    	// the arm. Frame 6 sets the carry position, frames 10–12 swing it forward, and
          	    	// frame 10 also resets the anchor Throw measures the heading from.
          	    	switch(owner.mfr)
          	    	{
          	    	case 0: owner.jy2=owner.jy2+2; owner.jy3=owner.jy3+2; break;
          	    	case 1: owner.jy2=owner.jy2-2; owner.jy3=owner.jy3-2; break;
          	    	case 2: owner.jy2=owner.jy2+2; owner.jy3=owner.jy3+2;  break;
          	    	case 3: owner.jy2=owner.jy2-2; owner.jy3=owner.jy3-2;  break;
          			case 4: owner.jy2=owner.jy2+5; owner.jy3=owner.jy3+5; owner.jx3=owner.jx3-2; 
          					owner.jx2=owner.jx2-2; break;
          			case 5: owner.jx3=owner.jx3-2; owner.jx2=owner.jx2-2;   break;
          			case 6: owner.jy3=85; owner.jy2=64; owner.jx3=16; owner.jx2=56; break;
          			case 10: owner.jy3--; owner.jy2--; owner.jx1=owner.jx; owner.jy1=owner.jy; break;
          			case 11: owner.jy2=owner.jy2-5; owner.jy3=owner.jy3-5; owner.jx3=owner.jx3+8; 
          			owner.jx2=owner.jx2+8;  break;
          			case 12: owner.jx3=owner.jx3+8; owner.jx2=owner.jx2+8;  break;
          			}
          	    }
          	    // After landing the counter climbs to 7 and then turns to -1, which shows the
          	    // retry prompt. Until then even counts draw the javelin straight and others shift
          	    // its tail by 5 pixels, so it quivers.
          	    if(owner.vibrate>0) owner.vibrate++;
          	    if(owner.vibrate > 6) {owner.vibrate=-1;  }
          	    if(owner.vibrate==-1) 
          	    { g.setColor(0); g.fillRect(0, owner.h/2-15, owner.w, 30);
          	      g.setColor(255, 255, 255);
          	      g.drawString("Press 5 to throw again", owner.w/2, owner.h/2-13, Graphics.HCENTER | Graphics.TOP);
          	      g.drawString("Press 0 to exit.", owner.w/2, owner.h/2+2, Graphics.HCENTER | Graphics.TOP);

          	    }
          	    
          	    if(owner.vibrate > 0 && owner.vibrate%2==0) { g.setColor(0, 0, 0);
          	    g.drawLine(owner.jx2+owner.X,owner.jy2,owner.jx3+owner.X,owner.jy3);  }
          	    else { g.setColor(0, 0, 0);
          	    	   g.drawLine(owner.jx2+owner.X,owner.jy2,owner.jx3+owner.X+5,owner.jy3);  }
          	 }
          	 else
          	 {
     	            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
     	            g.setColor(255,255, 255);
     	            g.fillRect(0, owner.h/2-10, owner.w, 20);
     	            g.setColor(0, 0, 0);
     	            g.drawString("PAUSED", owner.w/2, owner.h/2-5, Graphics.HCENTER | Graphics.TOP);
     	            
     	     }
		 }
		                		                
	    /**
	     * On screen the player is asked to press 5, which reaches this switch as FIRE.
	     */
	    public void keyPressed(int keyCode)
	    {
		  int keyStates = getGameAction(keyCode);
		  
	       switch(keyStates)
	       {
		      case Canvas.UP:
		          if(!owner.checkPause)
		          { 
		        	  
		          }
		      break;
		      
		      case Canvas.LEFT:
		      if(!owner.checkPause)
		      {
	    	  	
		      }
		      break;
		      
		      case Canvas.RIGHT:
	          if(!owner.checkPause && owner.stage >= 1 && owner.stage <=3 ) 
	          { 
	        	  // Power can be raised only while running or aiming, and never above 62.
	        	  owner.power++; if(owner.power>62) { owner.power=62; }
	          }
		      break;
		      
		      case Canvas.DOWN:
		      if(!owner.checkPause)
		      {
	    		  
		      }
	          break;
	          
	          case Canvas.FIRE:
	          if(!owner.checkPause)
	          { 
	        	  // Select starts the run from stage 0 and starts aiming from stage 2. In any
	        	  // other stage it acts only once the javelin has landed, resetting for another
	        	  // throw.
	        	  if(owner.stage == 0) { owner.stage=1; }
	        	  else if(owner.stage == 2) { owner.stage=3; }
	        	  else { if(owner.jy2>=owner.bg3y+15) { owner.gameend=1; owner.initpara(); } }
	          }
	          break;
	          
	          default:
	        	  // -6 leaves to the in-game menu (screen 9) when a game is running, else to the
	        	  // main menu, and clears gamePaint so scroll won't pause it. -7 toggles pause,
	        	  // and 0 ends the game only after landing.
	        	  if (keyCode==-6)
	        	   {
	        	       if (!owner.checkPause)
	        	        {
	        	           owner.gamePaint=0;
	        	           if (owner.game==1)
	        	                owner.screen=9;
	        	                else
	        	                owner.screen=2;
	        	                owner.no=1;
	        	                owner.dis.setCurrent(owner.intro);
	        	                }
	        	            }
	        	            if (keyCode==-7)
	        	            { 
	        	                owner.checkPause=!owner.checkPause;
	        	                repaint();
	        	            }
	        	            if (keyCode==Canvas.KEY_NUM0 && !owner.checkPause)
	        	            {
	        	                if(owner.jy2 >= owner.bg3y+15) owner.End();
	        	            }
	        	            break;
	           }
	    	            
	    }
	            
	    public void keyReleased(int keyCode)
	    {
	       int keyStates = getGameAction(keyCode);
	      
	       switch(keyStates)
	       {
	           case Canvas.UP:
	           if(!owner.checkPause)
	           { 
	           }
	           break;
	           
	           case Canvas.LEFT:
	           if(!owner.checkPause)
	           { 
	           }
	           break;
	           
	           case Canvas.RIGHT:
	           if(!owner.checkPause)
	           { 
	           }
	           break;
	           
	           case Canvas.DOWN:
	           if(!owner.checkPause)
	           { 
	           }
	           break;
	           
	           // Releasing select while aiming launches the javelin: zx = power·cos(jang), zy =
	           // power·sin(jang). At power 50 and 45 degrees both come to 35.
	           case Canvas.FIRE:
	           if(!owner.checkPause) { 
	        	   if(owner.stage == 3) 
	        	   { owner.stage=4; owner.zx=new Float(Float.Int(Float.cos(Float.toRadians(new Float(owner.jang))).Mul(owner.power))); 
	        	   owner.zy=new Float(Float.Int(Float.sin(Float.toRadians(new Float(owner.jang))).Mul(owner.power))); }
	           }
	           break;
	           
	           default:
	           break;
	       }
	    }
		      
		/**
		 * The timer calls this on screen 10. If the canvas has painted but is no longer shown, the
		 * game pauses and stops repainting, so it stays frozen until the player unpauses.
		 * Otherwise each call is one tick.
		 */
		public void scroll()
        {
            if (!owner.obj.isShown() && owner.gamePaint==2) 
            {
                owner.checkPause=true;
            }
            
            else
            {
            	owner.gc++; if(owner.gc > 1000) { owner.gc=0; }
                repaint();
            }
        }
                
 	}
	    
	/**
	 * A form that fetches and lists the online top scores. cnt is the tick counter: scroll shows a
	 * wait message at 1, fetches at 10 and stops counting once formatScore sets it to 0.
	 */
	static class ShowScore extends Form implements CommandListener 
	{
	    private String[][] score;
	    private String str;
	    private Command cmBack;
	    private Alert altErr;
	    int cnt;
	    private final Javalin_N40 owner;
	    
	    ShowScore(Javalin_N40 owner)
	    {
	        super("Hall of fame");
	        this.owner = owner;
	        cmBack = new Command("Back",Command.BACK, 1); // Back

	        altErr = new Alert("Connection Error"); // Error alert
	        altErr.setString("Couldn't retrieve data from the server.");
	        altErr.setType(AlertType.ERROR);
	        altErr.setTimeout(3000);
	        
	        this.setCommandListener(this);
	    }
	    
	    
	    public void scroll()
	    {
	        // The fetch blocks the timer thread, so no other handler runs until it returns or
	        // fails.
	        if (cnt==10)    getScore();
	        
	        if (cnt==1)
	            this.append("Please wait while retrieving online scores...");
	        
	        if (cnt>0)    cnt++;
	    }
	    public static final int TOP = 10;
	    public static final int ROW = 10;
	    public static final int COL = 2;
	    
	    public void getScore()
	    {
	        try
	        {
	             score =null;
	            score = new String[TOP+1][COL];
	            str="";
	            
	            // The server address comes from the Score-Server application property; the query
	            // asks for the TOP best entries.
	            HttpConnection c = (HttpConnection)Connector.open(owner.getAppProperty("Score-Server")+"/wapsite/ShowScore.asp?game=Javalin&series=40&top="+TOP); 
	            InputStream is = ((InputConnection)c).openInputStream();
	            ((ContentConnection)c).getType();
		    int len = (int)((ContentConnection)c).getLength();
		    c.getResponseCode();
		    
		    // A known length is read in full; without it, bytes are read one by one until end
		    // of stream. Each byte becomes one char.
		    if(len>0)
		    {
		        byte[] b = new byte[len];
		        new DataInputStream(is).readFully(b);
		        for(int p=0;p<b.length;p++)
		            str=str+(char)b[p];
		    }
		    else
		    {
		        int ch;
		        while((ch=is.read())!=-1)
		        {
			  str=str+(char)ch;
		        }
		    }
		    is.close(); c.close();
		    formatScore(); // Splits score from string
	        }
	        catch(Exception e)
	        {
	            owner.screen = 2; owner.fire=0; // The key that opened the list set fire; it would reopen the item.
	            owner.dis.setCurrent(altErr,owner.intro);
	            while(this.size()>0)
	            this.delete(this.size()-1);
	            e.printStackTrace();
	        }
	    }
	    
	    /**
	     * The reply is split on "~~" into alternating name and score fields, two per row:
	     * "Ann~~123~~Bob~~98" gives rows (Ann, 123) and (Bob, 98). Scores are shown in tenths, so
	     * 123 reads 12.3.
	     */
	    private void formatScore()
	    {
	        try
	        {
	            this.delete(0);
	            int c=0, p=0;
	            // score has TOP+1 rows; any exception in parsing is swallowed by the outer catch,
	            // which leaves the form without the Back command.
	            score[p][c]="";
	            for(int v=0; v<str.length(); v++)
	            {
	                if(str.charAt(v)=='~' && str.charAt(v+1)=='~')
	                {
	                    if(c==1)
	                    {
	                        p++; // Row++
	                        c=0;
	                    }
	                    else
	                        c++;
	                    score[p][c]="";
	                    v++;
	                }
	                else
	                {
	                    score[p][c]=score[p][c]+str.charAt(v);
	                }
	            }
	            try
	            {
	                while(this.size()>0)
	                {
	                    this.delete(this.size()-1);
	                }
	                this.append("Top 10 scores"+'\n');
	                
	                for(int i=0 ; i<TOP; i++)
	                {
	                    // Rows the reply did not fill stay null and are skipped.
	                    if(score[i][0]==null || (score[i][0].length()==0 && score[i][1]=="null"))
	                        continue;
	                    else
	                    this.append(""+(i+1)+". "+score[i][0]+" - "+((Integer.parseInt(score[i][1]))/10)+"."+((Integer.parseInt(score[i][1]))%10)+'\n');
	                }
	            }
	            catch(Exception e)
	            {
	                e.printStackTrace();
	            }
	            
	            this.addCommand(cmBack);
	            cnt=0;
	        }
	        catch(Exception e)
	        {
	        }
	    }
	    
	    
		/**
		 * Back returns to the main menu and empties the form. Intro builds a new ShowScore for
		 * each visit, so this instance is not shown again.
		 */
		public void commandAction(Command cmd,Displayable displayable)
	    {
	        if (cmd==cmBack)            // Back command
	        {
	            owner.screen=2;
	            owner.fire=0;
	            owner.dis.setCurrent(owner.intro);
	            
	            while(this.size() > 0)
	                    this.delete(this.size()-1);
	            
	            this.removeCommand(cmBack);
	        } 
		}
	    }
	    
	/**
	 * Asks for the player's name and records the latest score in the local table. Intro creates a
	 * new instance each time, and the constructor replaces owner.name with its own text field of
	 * at most 7 characters, with constraint 0 (ANY).
	 */
	static class Entername extends Form implements CommandListener
	{
		private Command cmOK,cmCancel;
	    private final Javalin_N40 owner;
	    
	    Entername(Javalin_N40 owner)
	    {
	        super("Enter Your Name");
	        this.owner = owner;
	        cmOK=new Command("OK",Command.SCREEN,1);//OK
	        cmCancel=new Command("Cancel", Command.CANCEL, 1);//Cancel
	        owner.name=new TextField("Your name:","",7, 0);           
	        addCommand(cmOK);
	        addCommand(cmCancel);
	        append(owner.name);
	        setCommandListener(this);
	    } 
	    
	    public void commandAction(Command cmd, Displayable displayable)
	    {
	        if(cmd==cmOK)
	        {
	            // An empty name does nothing, and the form stays up until a name is given or
	            // Cancel is pressed.
	            if(owner.name.getString().length()==0)
	                {}
	                else
	                {
	                    owner.name1=owner.name.getString();
	                    // The score replaces slot 5, the lowest after the last sort, and Sorting
	                    // moves it to its rank.
	                    owner.scr[5]=owner.score;
	                    owner.str[5]=owner.name1;
	                    // The table's delimiters can't stand in a saved name.
	                    for(int d=0;d<11;d++) owner.str[5]=owner.str[5].replace("@/*~^()!#%&".charAt(d),'_');
	                    owner.Sorting();
	                    // Written in the delimiter order restartGame parses; with names A and B
	                    // the string starts "A@120/B*80~…".
	                    owner.store=owner.str[0]+'@'+owner.scr[0]+'/'+owner.str[1]+'*'+owner.scr[1]+'~'+owner.str[2]+'^'+owner.scr[2]+'('+owner.str[3]+')'+owner.scr[3]+'!'+owner.str[4]+'#'+owner.scr[4]+'%'+owner.str[5]+'&'+owner.scr[5];
		            SaveGame.saveGame(owner.store);
	                    System.out.println("store "+owner.store);
	                    owner.gamePaint=0;
	                    owner.fire=0;
	                    owner.gameend=1;
	                    
	                    if(owner.yes)
	                    {
	                        owner.subPts=new SubmitPoints(owner);
	                        owner.screen=15; // Only now, as the timer ticks subPts on screen 15.
	                        owner.subPts.setData(owner.score, owner.name1);
	                        owner.dis.setCurrent(owner.subPts);
	                    }
	                    else
	                    {
	                        owner.screen=2;
	                        owner.dis.setCurrent(owner.intro);
	                    }
	                }
	        }
	        
	        else if( cmd == cmCancel)// Cancel command
	        {
	            owner.screen = 2;
	            owner.dis.setCurrent(owner.intro);
	        }
	    }

	}

	/**
	 * A form that sends the player's name and score to the score server. OK and Try Again set cnt
	 * to 1; scroll then counts ticks and, when cnt reaches 10, calls subPoints on the timer
	 * thread. The wait message is therefore on screen for several ticks before the blocking
	 * connection.
	 */
	static class SubmitPoints extends Form implements CommandListener
	{
	    private Command cmCancel, cmOK, cmTry;
	    private TextField txtName;
	    private String strName;
	    private int points, checkSub;
	    public int cnt;
	    private final Javalin_N40 owner;
	    
	    SubmitPoints(Javalin_N40 owner)
	    {
	        super("Submit Points");
	        
	        this.owner = owner;
	        cmOK = new Command("OK", Command.SCREEN, 1);
	        cmTry=new Command("Try Again", Command.SCREEN, 1);
	        cmCancel = new Command("Cancel", Command.CANCEL, 1);
	        
	        addCommand(cmCancel);
	        setCommandListener(this);
	    }
	    
	    public void scroll()
	    {
	        if (cnt>0)    cnt++;
	        if (cnt==10)  subPoints();
	    }
	    
	    // Percent-encodes ASCII characters that would break the query string
	    private static String urlEncode(String s)
	    {
	        StringBuffer sb = new StringBuffer();
	        for(int i=0; i<s.length(); i++)
	        {
	            char ch = s.charAt(i);
	            if(ch < 128 && !((ch>='a' && ch<='z') || (ch>='A' && ch<='Z') || (ch>='0' && ch<='9') || ch=='_' || ch=='-' || ch=='.'))
	            {
	                sb.append('%');
	                sb.append("0123456789ABCDEF".charAt(ch >> 4));
	                sb.append("0123456789ABCDEF".charAt(ch & 15));
	            }
	            else sb.append(ch);
	        }
	        return sb.toString();
	    }
	    
	    /**
	     * Spaces in the name become '_' before encoding. On success the form is cleared and the
	     * menu returns; on any failure OK is replaced by Try Again, and checkSub is reset so that
	     * another press is accepted.
	     */
	    public void subPoints()
	    {
	        try
	        {
	            HttpConnection c = (HttpConnection)Connector.open(owner.getAppProperty("Score-Server")+"/wapsite/SubmitScore.asp?game=Javalin&name="+urlEncode(strName.replace(' ','_'))+"&score="+points+"&series=40");
	            c.getResponseCode(); // Sends it; unlike getLength, this throws when the server can't be reached
	            while(this.size()>0)
	            this.delete(this.size()-1);
	            this.removeCommand(cmOK);
	            this.removeCommand(cmTry);
	            owner.screen=2;
	            owner.dis.setCurrent(owner.intro);
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	            this.removeCommand(cmOK);
	            this.addCommand(cmTry);            
	            while(this.size()>=1)
	                this.delete(this.size()-1);
	            checkSub=0;
	            this.append("Connection Failed"+'\n');
	        }
	    }
	    
	    public void commandAction(Command cmd, Displayable displayable)
	    {
	        
			// Cancel strips every command, including itself, since Entername builds a fresh
			// SubmitPoints for the next submission.
			if(cmd == cmCancel) // Cancel command - Go to back screen
	        {
	            while(this.size()>0) // Delete everything
	                this.delete(this.size()-1);
	            
	            this.removeCommand(cmOK);
	            this.removeCommand(cmTry);
	            this.removeCommand(cmCancel);
	            
	            owner.screen=2;
	            owner.dis.setCurrent(owner.intro);
	            
	            checkSub=0;
	          }
	        else if(cmd==cmOK)  // Submit command
	        {
	            // checkSub counts presses since the last reset, so only the first press starts a
	            // submission; later presses are ignored until a failure or Cancel resets it.
	            checkSub++;
	            if(checkSub == 1)
	            {
	                cnt=1;
	                this.append("Submiting your score please wait...");
	            }
	        }
	        else if(cmd==cmTry)
	        {
	            checkSub++;
	            if(checkSub == 1)
	            {
	                cnt=1;
	                // After a failure the form holds only the "Connection Failed" line, which is
	                // kept while the wait message is added below it.
	                while(this.size()>1) // Delete everything except the first item
	                this.delete(this.size()-1);
	                this.append("Submiting your score please wait...");
	            }
	        }
	      }
	    
	    /**
	     * Must be called after the form is shown with screen 15, as Entername does. It adds OK,
	     * which Cancel alone does not offer.
	     */
	    public void setData(int points,String str)
	    {
	        this.points = points;
	        cnt= 0;
	        checkSub=0;
	        strName = new String(str);
	        this.append("Name "+str+'\n'+"Score "+points+'\n');
	        addCommand(cmOK);
	    }
	    
	    public int getData()
	    {
	        return points;
	    }

	}

	/**
	 * Scheduled every 50 ms. Screens 10, 15 and 16 go to the game canvas, the submission form and
	 * the score list; every other screen, including the play-related 9, 11–14, goes to
	 * Intro.scroll1. subPts and shwScr must be assigned before screen is set to 15 or 16.
	 */
	static class FieldMover extends TimerTask
	{
	    private final Javalin_N40 owner;
	    
	    FieldMover(Javalin_N40 owner)
	    {
	        this.owner = owner;
	    }
	    
	    public void run()
	    {
	        if(owner.screen == 10 )
	            owner.obj.scroll();
	        else if(owner.screen == 15 )
	            owner.subPts.scroll();
	        else if(owner.screen == 16 )
	            owner.shwScr.scroll();
	        else
	            owner.intro.scroll1();

	    }
	}
	 
	 /**
	  * Canvas for every screen other than play and the forms. paint draws the current screen and
	  * may itself change screen, and scroll1 acts on the fire flag once per tick.
	  */
	 public static class Intro extends FullCanvas 
	 {
		 private final Javalin_N40 owner;
		 
		 public Intro(Javalin_N40 owner) 
		 {
			 this.owner = owner;  	
		 }
		 public void paint(Graphics g) 
		 {
			 DirectGraphics gr = DirectUtils.getDirectGraphics(g);
			 switch(owner.screen)
 	 		 {
	 	 		 // The loading bar grows 5 pixels per paint; after 21 paints it fills the
	 	 		 // 105-pixel frame. The game, texts and sounds are then set up in that order, so
	 	 		 // intsnd runs before playsnd.
	 	 		 case 0: g.setColor(255,0,0); g.fillRect(0,0,owner.w,owner.h); 
	 	 		         owner.count++; owner.fire = 0; g.setColor(16777215); 
	 	 		         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                         g.drawString("Brought to you by", owner.w/2, 30, 17);
                         g.drawString("Pocketplay", owner.w/2, 45, 17); 
                         
	 			         g.setColor(0, 0, 0); g.fillRect(12,118,(owner.count)*5,5);
  			   		     g.setColor(255,180,0); g.drawRect(12,118,105,5);  			            
			 		     if(owner.count>20) {owner.score=0; owner.initpara(); 
			 		                         owner.inittext(); owner.intsnd(3); owner.screen=1; owner.count=0; owner.key=0; owner.playsnd(0);}
	 		             break; 
	 	 		 
	 	 		 case 1: owner.introcnt++; g.setColor(0,0,0); g.fillRect(0,0,owner.w,owner.h);
			 		     g.setColor(255,255, 255); g.drawImage(owner.Introi, 0, 0, 20);
			 		     // key is 0 until the title screen has been painted, and scroll1 ignores
			 		     // fire before then.
			 		     owner.key =5; g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			 		     if(owner.introcnt%3!=0) g.drawString("PRESS 5", owner.w/2, owner.h-15, 17);
			 		     break;
	 	 		 case 2:  g.setColor(0,0,0); g.fillRect(0,0,owner.w,owner.h); g.setColor(255,255, 255); 
	 	 			    g.drawImage(owner.Introi, 0, 0, 20); 
	 	 			    g.setColor(85, 55, 55);
	                    g.fillRect(0, owner.h-15, owner.w, 15);
	                    
	                    // The menu arrows are hidden on ticks where gc is a multiple of 3, so they
	                    // blink.
	                    if(owner.gc%3!=0)
	                    {
	                    	owner.drtrng(gr, 20, owner.h-13, 6, 90);
	                    	owner.drtrng(gr, owner.w-20, owner.h-13, 6, 270);
	                    }
	 	 			    Menu.drawHmenu(g, owner.menu,owner.w/2,owner.h-12, owner.no);
	 	 		 	    break;
	 	 		 case 3: g.setColor(200, 0, 0); g.fillRect(0, 0, owner.w, owner.h);
                         g.setColor(0,0,0); g.fillRect(4, 4, owner.w-8, owner.h-8);
                         g.setColor(0xffcc00);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));	            	 
                         g.drawString(owner.menu[owner.screen-2],owner.w/2,owner.start,17);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));       	 	 			
	 			         // nkpr from the text renderer sets which scroll arrows show and which
	 			         // keys work: 2 hides the up arrow and blocks UP, 8 hides the down arrow
	 			         // and blocks DOWN, and 1 does both.
	 			         owner.nkpr=Menu.drawchrtext(g,owner.Game2play,owner.tmp[0],owner.w,owner.h,owner.start,owner.endp,owner.fs,owner.x1,owner.y1,owner.tdif,owner.lpp);
	 			         g.setClip(0, 0, owner.w, owner.h);
	 			         if(owner.nkpr!=1) { if(owner.nkpr!=2) owner.drtrng(gr, owner.w/2,owner.start+owner.fs+2, 6, 0);
	 	                   if(owner.nkpr!=8) owner.drtrng(gr,owner.w/2,owner.init+owner.endp+3, 6, 180); }
	 			        break;
	 	 		 case 4: g.setColor(200, 0, 0); g.fillRect(0, 0, owner.w, owner.h); 
                         g.setColor(0,0,0); g.fillRect(4, 4, owner.w-8, owner.h-8);
                         g.setColor(0xffffff); 
                         g.setColor(0xffcc00);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));	            	 
                         g.drawString(owner.menu[owner.screen-2],owner.w/2,owner.start,17);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));       	 	 			
 	 			         owner.nkpr=Menu.drawtext(g,owner.How2play,owner.tmp[1],owner.w,owner.h,owner.start,owner.endp,owner.fs,owner.x1,owner.y1,owner.tdif,owner.lpp);
 	 			         g.setClip(0, 0, owner.w, owner.h);
 	 			         
 	 			       if(owner.nkpr!=1) { if(owner.nkpr!=2) owner.drtrng(gr, owner.w/2,owner.start+owner.fs+2, 6, 0);
 	                         if(owner.nkpr!=8) owner.drtrng(gr,owner.w/2,owner.init+owner.endp+3, 6, 180); }
                         
	 		             break;
	 	 		 case 5: g.setColor(200, 0, 0); g.fillRect(0, 0, owner.w, owner.h); 
                         g.setColor(0,0,0); g.fillRect(4, 4, owner.w-8, owner.h-8);
                         g.setColor(0xffffff); 
                         g.setColor(0xffcc00);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));	            	 
                         g.drawString(owner.menu[owner.screen-1],owner.w/2,owner.start,17);
                         g.setColor(0xff0000);        	 	 			
                        
        	 			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL)); 
        	 		    g.drawString("Players",10,25,20);
       					g.drawString("Distance",80,25,20);
       					g.drawString("©Pocketplay",owner.w/2,owner.h-12,17);
       					
       					
       					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));	
        	            // Only the top five entries are listed; scores are in tenths, so 305 reads
        	            // 30.5.
        	            for(int i=0;i<owner.scr.length-1;i++)
        	            {
        	                g.drawString(""+(i+1)+"    "+(owner.str[i]),12,(i*12)+40,20);
        	               g.drawString(""+(owner.scr[i]/10)+"."+(owner.scr[i]%10),80,(i*12)+40,20);
        	            }	                          
        	            break;
	 	 		 case 6: g.setColor(200, 0, 0); g.fillRect(0, 0, owner.w, owner.h); 
                         g.setColor(0,0,0); g.fillRect(4, 4, owner.w-8, owner.h-8);
                         g.setColor(0xffffff); 
                         g.setColor(0xffcc00);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));	            	 
                         g.drawString(owner.menu[owner.screen-1],owner.w/2,owner.start,17);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));       	 	 			
 	 			         owner.nkpr=Menu.drawtext(g,owner.HallOfFame,owner.tmp[4],owner.w,owner.h,owner.start,owner.endp,owner.fs,owner.x1,owner.y1,owner.tdif,owner.lpp);
 	 			         g.setClip(0, 0, owner.w, owner.h);
 	 			         
 	 			       if(owner.nkpr!=1) { if(owner.nkpr!=2) owner.drtrng(gr, owner.w/2,owner.start+owner.fs+2, 6, 0);
 	                         if(owner.nkpr!=8) owner.drtrng(gr,owner.w/2,owner.init+owner.endp+3, 6, 180); } 
                         
 	 	                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
 	                      // The labels match the keys keyPressed handles on this screen: -6 or 1
 	                      // opens the online list, -7 or 3 goes back.
 	                      g.drawString("Back", getWidth()-2,getHeight()-12, Graphics.TOP|Graphics.RIGHT);  
 	                      g.drawString("Continue", 2,getHeight()-12, Graphics.TOP|Graphics.LEFT);  
	 		             break;
	 	 		 case 7: g.setColor(200, 0, 0); g.fillRect(0, 0, owner.w, owner.h); 
                         g.setColor(0,0,0); g.fillRect(4, 4, owner.w-8, owner.h-8);
                         g.setColor(0xffffff); 
                         g.setColor(0xff0000);
                         g.setClip(0, 0, owner.w, owner.h);
                         g.setColor(0xffcc00);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));	            	 
                         g.drawString(owner.menu[owner.screen-1],owner.w/2,owner.start,17);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));       	 	 			
 	 			         owner.nkpr=Menu.drawtext(g,owner.about,owner.tmp[5],owner.w,owner.h,owner.start,owner.endp,owner.fs,owner.x1,owner.y1,owner.tdif,owner.lpp);
 	 			         g.setClip(0, 0, owner.w, owner.h);
 	 			         if(owner.nkpr!=1) { if(owner.nkpr!=2) owner.drtrng(gr, owner.w/2,owner.start+owner.fs+2, 6, 0);
 	                         if(owner.nkpr!=8) owner.drtrng(gr,owner.w/2,owner.init+owner.endp+3, 6, 180); } 
 	 		             break;
	 	 		 case 8: owner.destroyApp(false); owner.notifyDestroyed();
	 	 		         break;
	 	 		 // Paint hands the display to the game canvas; gameend is cleared so the menu
	 	 		 // offers Continue next time.
	 	 		 case 10: owner.gamePaint=0; if(owner.gameend==1) {owner.gameend=0; }
 	 				          owner.dis.setCurrent(owner.obj); 
 	 				          break;
	 			 case 9: 	            	    	 
		                 g.setClip(0,0, owner.w,owner.h);g.setColor(0,0,0); g.fillRect(0, 0, owner.w, owner.h);
	         		     g.setColor(255,255, 255); g.drawImage(owner.Introi, 0, 0, 20);
	         		     g.setColor(85, 55, 55);
	         		     g.fillRect(0, owner.h-15, owner.w, 15);
	         		     
	         		     if(owner.gc%3!=0)
	                     {
	                     	owner.drtrng(gr, 20, owner.h-13, 6, 90);
	                     	owner.drtrng(gr, owner.w-20, owner.h-13, 6, 270);
	                     }
	            		 Menu.drawHmenu(g, owner.Exmenu, owner.w/2, owner.h-12, owner.no);
	            		 break;
	 	 		 case 11: g.drawImage(owner.Introi, 0, 0, 20);
                          g.setColor(0x000000); 
                          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                          g.fillRect(0,owner.h-18,owner.w,18); 
                          g.setColor(0xffffff); 
                          // score is in tenths, so 305 shows as "30.5M".
                          g.drawString("Distance: "+(owner.score/10)+"."+(owner.score%10)+"M", owner.w/2, owner.h-15, 17);
	 			          break;
	 	 		 case 12: owner.screen=13; owner.fire=0; break;
	 			 case 13: g.setColor(200, 0, 0); g.fillRect(0, 0, owner.w, owner.h); 
                          g.setColor(0,0,0); g.fillRect(4, 4, owner.w-8, owner.h-8); 
                          g.setColor(255, 0, 0); g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        	              g.drawString("World Record", owner.w/2, 30, 17);
        	              g.drawString("98.48 meters", owner.w/2, 42, 17);
        	              
        	              g.drawString("Olympic Record", owner.w/2, 60, 17);
      		              g.drawString("89.66 meters", owner.w/2, 72, 17);
      		              // fire is forced to 0 on each paint so a key press can't skip the
      		              // splash. count gains 2 on every third tick and reaches 20 after 10
      		              // gains, about 30 ticks, then sets fire so scroll1 starts play.
      		              owner.fire = 0; if(owner.gc%3==0) owner.count+=2; if(owner.count >= 20) owner.fire=1;
      		              g.setColor(0xffff00); g.drawRect(13, 110, 102, 8);
      		              g.setColor(0xff0000); g.fillRect(14, 111, (owner.count)*5, 7);
      		              break;
	 	 		case 14: g.setColor(0,0,0); g.fillRect(0,0,owner.w,owner.h); g.setColor(255,255, 255); 
	 	 		         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	 	 			    g.drawString("Wanna compete with ", owner.w/2, 12, Graphics.HCENTER | Graphics.TOP);
	 	 			    g.drawString("other gamers? Submit ", owner.w/2, 24, Graphics.HCENTER | Graphics.TOP);
	 	 			    g.drawString("your score now...", owner.w/2, 36, Graphics.HCENTER | Graphics.TOP);
	 	 			    g.drawString("This functionality is", owner.w/2, 48, Graphics.HCENTER | Graphics.TOP);
	 	 			    g.drawString("available  only with", owner.w/2, 60, Graphics.HCENTER | Graphics.TOP);
	 	 			    g.drawString("compatible handsets &", owner.w/2, 72, Graphics.HCENTER | Graphics.TOP);
	 	 			    g.drawString("operator networks.", owner.w/2, 84, Graphics.HCENTER | Graphics.TOP);
	 			           g.drawString("Yes",5,owner.h-10,20);
                         g.drawString("No",owner.w-15,owner.h-10,20);  
                        
	 	 			    break; }
			 }
		 	/**
		 	 * One tick for all Intro screens: it advances gc, applies a pending select for the
		 	 * current screen, refreshes the two changing menu labels and repaints.
		 	 */
		 	public void scroll1()
		 	{
				 owner.gc++; if(owner.gc > 1000) { owner.gc=0; }
				 if (owner.fire==1&&owner.key==5) 
			 	 {
			 		switch(owner.screen)
			 		{
			 			case 1: owner.screen = 2; owner.fire = 0; break;
			 			case 2: owner.kpr=false; owner.tdif=0; owner.nkpr=0; Menu.inittext();
			 					switch(owner.no)
			 					{
			 						// Item 1 starts a new game through the records splash (screens
			 						// 12, 13) when no game is running or the last one ended;
			 						// otherwise it resumes play directly.
			 						case 1: if(owner.gameend==1 || owner.game!=1) { owner.screen=12; owner.fire=0; owner.no=1; owner.score=0; owner.initpara(); } 
			 							    else { owner.screen=10; owner.fire=0; owner.no=1; } owner.y1=owner.init; break;		            
			 						case 2: owner.screen = 3; owner.fire = 0; owner.y1=owner.init; break;
			 						case 3: owner.screen = 4; owner.fire = 0; owner.y1=owner.init; break;
			 						// Item 4 only toggles sound; the label is updated at the end
			 						// of this tick.
			 						case 4: if(owner.sound == 0) { owner.sound=1; owner.fire=0; } 
			 								else  if(owner.sound == 1) { owner.sound=0; owner.fire=0; } break;
			 						case 5: owner.screen = 5; owner.fire = 0; owner.y1=owner.init; break;
			 						case 6: owner.screen = 6; owner.fire = 0; owner.y1=owner.init; break;
			 						case 7: owner.screen = 7; owner.fire = 0; owner.y1=owner.init; break;
			 						case 8: owner.screen = 8; owner.destroyApp(false); owner.notifyDestroyed(); break;		            
			 					} 
			 					break;
			 			// In-game menu: 1 resumes play, 2 starts a fresh game through the splash,
			 			// 3 returns to the main menu with the game still resumable.
			 			case 9: switch(owner.no)
           						{
			 					    case 1: owner.screen=10; owner.fire=0; owner.no=1; owner.game=1; owner.gameend=0;   break;                    
			 					    case 2: owner.screen=12; owner.fire=0; owner.game=0; owner.gameend=1; owner.score=0; owner.initpara();   break;
			 					    case 3: owner.screen=2; owner.fire=0; owner.no=1; owner.game=1; owner.gameend=0; break;
           						}
			                    break;
			            case 11:owner.screen=14; owner.fire=0; break;
			 			case 12: owner.screen=13; owner.fire=0; owner.no=1; break;  
			 			case 13: if(owner.count >= 20)
			 			         { owner.screen=10; owner.fire=0; owner.no=1; owner.count=0; owner.game=1; }  break;
			 			// Select on a menu page (3–7) returns to the main menu and resets its text
			 			// position.
			 			default: if(owner.screen != 11) {owner.screen = 2; owner.fire = 0; owner.y1=owner.init; } break; 		
			 		}
			 	 }	
				 
				 if(owner.sound==0) owner.menu[3]="Sound (on)"; else owner.menu[3]="Sound (off)";
				 if(owner.gameend==1) owner.menu[0]="Play again"; else if(owner.game==1) owner.menu[0]="Continue2play";
				 else owner.menu[0]="Start2play";
					        
					        repaint();
			 	}
		 	

		 	public void keyPressed(int keyCode)
		 	{
		 		int keyStates = getGameAction(keyCode);
		 		 	    
		 		switch(keyStates)
		 	    {
		 			case Canvas.UP:
		 		                    // UP and DOWN scroll a page by lpp lines, only on screens 3–7
		 		                    // and only where nkpr leaves room in that direction.
		 		                    if(owner.screen > 2 && owner.screen < 8 && owner.nkpr != 1 && owner.nkpr != 2) { owner.movetext(2, -owner.lpp); }
		 						    break;
		 			// LEFT wraps through the eight main items on screen 2 and through the three
		 			// in-game items elsewhere; RIGHT changes no only on screens 2 and 9.
		 			case Canvas.LEFT: {Menu.prc=0; if(owner.screen==2) { owner.no--; if(owner.no <= 0 ) owner.no=(byte)owner.menu.length;}
		 						        else { owner.no--; if(owner.no <= 0 ) owner.no=(byte)owner.Exmenu.length; } break; }
		 			case Canvas.RIGHT: {Menu.prc=0; if(owner.screen==2) { owner.no++; if(owner.no>(byte)owner.menu.length) owner.no=1;  } 
		 							    else if(owner.screen==9) {owner.no++;  if(owner.no>(byte)owner.Exmenu.length) owner.no=1;  } break; }
		 			case Canvas.DOWN:
		 			                   if(owner.screen > 2 && owner.screen < 8 && owner.nkpr != 1 && owner.nkpr != 8)  { owner.movetext(2, owner.lpp); }
		 						    break;
		 			case Canvas.FIRE:
		 			                  if(owner.fire==0) owner.fire = 1; 
		 						    break;
		 			// -6 or 1 opens the online list from screen 6 and name entry (with submission)
		 			// from screen 14; on other screens it acts as select. -7 or 3 leaves screen 6,
		 			// or declines submission on screen 14.
		 			default: if(keyCode == -6 || keyCode == Canvas.KEY_NUM1) 
		 				     { if(owner.screen == 6) { owner.shwScr=new ShowScore(owner); owner.shwScr.cnt=1; owner.dis.setCurrent(owner.shwScr); 
		 				       owner.screen=16; }
		 				     if(owner.screen == 14) {  owner.n1=new Entername(owner); owner.dis.setCurrent(owner.n1); 
		 				       owner.yes=true; }  else if(owner.fire==0) owner.fire = 1; }
		 				     else if(keyCode == -7 || keyCode == Canvas.KEY_NUM3) 
		 				     { if(owner.screen == 6) { owner.screen=2; owner.fire=0; } 
		 				       if(owner.screen == 14) { owner.yes=false;
		 				                                // Declining skips name entry unless the score beats
		 				                                // at least one of the top five; with a fifth-place
		 				                                // score of 100, a score of 100 returns to the menu
		 				                                // and 101 asks for a name.
		 				                                owner.scr[5]=owner.score; if(owner.score <= owner.scr[0] && owner.score <= owner.scr[1] && owner.score <= owner.scr[2] && owner.score <= owner.scr[3] && owner.score <= owner.scr[4]) { owner.screen=2;owner.dis.setCurrent(owner.intro);}
		 				       else { owner.n1=new Entername(owner); owner.dis.setCurrent(owner.n1); } } }
		 				     break;
		 	    }
		 	}
		 	    
		 	/**
		 	 * Key releases change nothing on these screens.
		 	 */
		 	public void keyReleased(int keyCode)
		 	{
		 		int keyStates = getGameAction(keyCode);
		 		
		 	    switch(keyStates)
		 	    {
		 	    
		 	    	case Canvas.UP: if(!owner.checkPause){}
		 	    						  break;
		 	        case Canvas.RIGHT: if(!owner.checkPause)
				                      {
		 					          }
		 					          break;

		 	        case Canvas.LEFT: if(!owner.checkPause)
		 	        				  {
		 	        				  }
		 	        				  break;
		 	        case Canvas.DOWN: if(!owner.checkPause)
		 	        		          {
		 	        		          }
		 	                          break;
		 	        case Canvas.FIRE: if(!owner.checkPause)
		 		                      {
		 		                      }
		 		                      break;
		 		    default:
		 		                      break;
		 		    }
		 		   }
		 	    
		 }	 
	 	
}

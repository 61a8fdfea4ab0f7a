/*
 * Encodes bytes to text and back with a 64-character alphabet of '.', '/', digits, then letters,
 * packing three bytes into four characters. Each chunk is written least significant six bits
 * first, and no padding is added, so one or two leftover bytes become two or three characters.
 */
package unnamed;

public class CryptBase64 {
	public static final char[] ALPHABET="./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
	/**
	 * Any character outside the alphabet maps to 0, the same value as '.'.
	 */
	public static final long readChunk(byte[] data,int offset,int length) {
		long val=0;
		int shift=0;
		while(length>0) {
			length--;
			byte b=data[offset++];
			long c=(b=='/')?1:0;
			if(b>='0' && b<='9') c=b+2-'0';
			if(b>='A' && b<='Z') c=b+12-'A';
			if(b>='a' && b<='z') c=b+12+26-'a';
			val+= c<<shift;
			shift+=6;
		}
		return val;
	}
	public static final String writeChunk(long val,int length) {
		StringBuffer buf=new StringBuffer(length);
		while(length>0) {
			length--;
			int i=(int)(val&0x3F);
			val=val>>6;
			buf.append(ALPHABET[i]);
		}
		return buf.toString();
	}
	public static byte[] decode(String input) {
		byte[] data=input.getBytes();
		int remaining=data.length;
		int ptrDec=0,ptrData=0;
		// Sized as remaining*3/4 to match encode: 4 characters give 3 bytes, 3 give 2, 2 give 1,
		// and a single trailing character is dropped.
		byte[] output=new byte[remaining*3/4];
		long val=0;
		while(remaining>=4) {
			val=CryptBase64.readChunk(data,ptrData,4);
			ptrData+=4;
			remaining-=4;
			// Written from the last byte back because the low 8 bits hold the third byte; bytes 01
			// 02 03 were packed as 0x010203.
			for(int i=2;i>=0;i--) {
				output[ptrDec+i]=(byte)(val&0xFF);
				val=val>>8;
			}
			ptrDec+=3;
		}
		if(remaining==3) {
			val=CryptBase64.readChunk(data,ptrData,3);
			for(int i=1;i>=0;i--) {
				output[ptrDec+i]=(byte)(val&0xFF);
				val=val>>8;
			}
		}
		if(remaining==2) {
			val=CryptBase64.readChunk(data,ptrData,2);
			output[ptrDec]=(byte)(val&0xFF);
		}
		return output;
	}
	public static String encode(byte[] data ) {
		int remaining=data.length;
		int ptr=0;
		long chunk=0;
		StringBuffer output=new StringBuffer((remaining+2)/3*4);
		while(remaining>=3) {
			chunk=data[ptr]&0xFF;
			chunk=chunk<<8;
			chunk+=data[ptr+1]&0xFF;
			chunk=chunk<<8;
			chunk+=data[ptr+2]&0xFF;
			output.append(CryptBase64.writeChunk(chunk,4));
			remaining-=3;
			ptr+=3;
		}
		if(remaining==2) {
			chunk=data[ptr]&0xFF;
			chunk=chunk<<8;
			chunk+=data[ptr+1]&0xFF;
			output.append(CryptBase64.writeChunk(chunk,3));
		}
		if(remaining==1) {
			chunk=data[ptr]&0xFF;
			output.append(CryptBase64.writeChunk(chunk,2));
		}
		return output.toString();
	}
}

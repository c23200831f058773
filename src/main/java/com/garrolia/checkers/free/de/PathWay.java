package com.garrolia.checkers.free.de;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of squares with a priority. getPath caches its array until the next add, clear
 * or init.
 */
public class PathWay {
	private List<Integer> head = new ArrayList<Integer>();
	private int[] output = null;
	private int priority = -1;
	private boolean actual = false;
	
	
	public void clear(){
		head.clear();
		this.actual = false;
	}
	
	public PathWay initFromPath(PathWay r){
		
		this.priority = r.priority;
		this.actual = false;
		this.head.clear();
		for (int i = 0; i < r.head.size(); ++i) this.head.add(r.head.get(i));
		return this;
	}
	
	public PathWay initFromPath(PathWay r, int val){
		//inits from r with value val
		this.priority = r.priority;
		this.actual = false;
		this.head.clear();
		for (int i = 0; i < r.head.size(); ++i) this.head.add(r.head.get(i));
		head.add(val);
		return this;
	}
	
	public void add(int val){
		head.add(val);
		this.actual = false;
	}
	
	/**
	 * The list must not be empty, since its last element is read. A square equal to the last one
	 * is not added again.
	 */
	public void addUnique(int val){
		if (head.get(head.size() -1) !=val) {
		head.add(val);
		this.actual = false;
		}
	}
	
	public int elementAtIndex(int i ){
		// Indices past the end give 0, and negative indices throw.
		return ((i > head.size() -1 )? 0 : head.get(i));
	}
	
	public int length(){
		return head.size();
	}
	
	public boolean wasKickingFrom(int i, int j){
		return (Math.abs(i -j) > 13);
	}
	
	public boolean isKicking(){
		// true if any step before the last one was a kick
		boolean res = false;
		for (int i =0; i< head.size() -2; i ++){
			if (wasKickingFrom(head.get(i), head.get( i+1))) {
				res = true;
				break;
			}
		}
		
		return res;
	}
	
	public boolean isKickingFromPosition(int n){
		// returns true if it was kicking from its n position
		boolean res = false;
		// An n outside the steps gives false.
		if (n >=0 &&  n < head.size() -1)
			res= wasKickingFrom(head.get(n), head.get( n+1));		
		return res;
	}
	
	/**
	 * Calls share one array until the path changes, so writing into it changes what later calls
	 * return.
	 */
	public int [] getPath(){
		if (!actual) {
			output = new int[head.size()];
			for (int i = 0; i < head.size(); i++) output[i] = head.get(i);
			actual =true;
		}
		return output;
	}
	
	public void multiplyPriority (int p){
		priority *= p;
	}
	
	public int priority(){
		return priority;
	}
	
	/**
	 * The record is the length, the priority, then the squares, and loadFromFile reads the same
	 * order. Errors reach the caller.
	 */
	public void saveToFile(DataOutputStream out) throws IOException{
		 Log.i("XX22", " save path way ");
		out.writeInt(this.length());
		out.writeInt(priority);
		
		for (int i = 0; i < head.size(); i++) out.writeInt(head.get(i));
	}
	
	public void loadFromFile(DataInputStream in) throws IOException{
		Log.i("XX22", " load path way ");
		this.clear();
		int length = in.readInt();
		priority = in.readInt();
				
		for (int i = 0; i < length; i++) this.add(in.readInt());
	}
	
	
	
}

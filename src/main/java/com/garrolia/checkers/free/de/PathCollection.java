package com.garrolia.checkers.free.de;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds routes in one layer of paths. Each row stores a square count in slot 0, the priority in
 * slot 1 and the squares from slot 2 on, so a row fits at most 28 squares.
 */
public class PathCollection {
	int[][][] paths = new int[13][200][30];
	int[] newOptimalizedPath = new int[200];
	int[] longestPaths = new int[200];
	int routeCount = 0;
	int priority = 0;
	int maxLength = 0;
	int i, j, k;
	int depth;
	PathWay path;
	PathWay res;
	int longestPathsCount;
	/**
	 * depth selects one of the 13 layers and must be 0 to 12.
	 */
	public PathCollection(int depth){
		this.depth=depth;	
	}
	
	/**
	 * Only the counters are reset. Stored rows stay and are overwritten by later adds.
	 */
	public void clear(){
		routeCount = 0;
		priority = 0;
		maxLength = 0;
	}
	
	public void addPath( PathWay path){
		int[] buf = path.getPath();
		paths[depth][routeCount][0] = path.length();
		paths[depth][routeCount][1] = path.priority();
		for (int i =0; i < path.length(); i++){			
			paths[depth][routeCount][i+2]=buf[i];
		}
		// priority and maxLength only grow until clear, so they hold the maxima over all routes
		// added since then.
		if (path.priority() > priority) {priority = path.priority();}
		if (path.length() > maxLength) {maxLength = path.length();}
		routeCount++;		
		if (routeCount>29) Log.e("error","addpath pathCollection 69" );
	}
	
	public void AddArrayPath( int[] arrayPath,  int realPathSize, int newPriority){		
		paths[depth][routeCount][0] = realPathSize;
		paths[depth][routeCount][1] = newPriority;
		for (i =0; i<realPathSize; i++) paths[depth][routeCount][i+2]=arrayPath[i];
		if (newPriority > priority) {priority = newPriority;}
		if (realPathSize > maxLength) maxLength = realPathSize;
		routeCount++;	
		if (routeCount>29) Log.e("error","addarray pathCollection 69" );
	}
	
	public void KeepOnlyLongestPathsWithoutForcedKicks()
	{
		longestPathsCount = 0;
		boolean alreadyThere, isAnyDifferent;
		
		for (i =0; i < routeCount; i++){
			alreadyThere = true;
			// is it in longest path yet?
			for(j=0; alreadyThere && (j < longestPathsCount); j++){
				if(paths[depth][i][0] <= paths[depth][longestPaths[j]][0]){
					isAnyDifferent = false;
					for (k=0; k < paths[depth][i][0] ; k++)
						if ( paths[depth][i][k+2]!= paths[depth][longestPaths[j]][k+2])
							 isAnyDifferent = true; 
					if (!isAnyDifferent) alreadyThere=false; // new path is shorter than one that was already in or is equal so it should not be kept
				}
			}
			
			if (alreadyThere) longestPaths[longestPathsCount++] = i; // if nothing proved that there is same or longer, this one is kept
		}
		
		// Kept indices rise and are never below their new position, so copying front to back never
		// overwrites a row still to be read.
		routeCount = longestPathsCount;
		for(i=0; i < longestPathsCount; i++)
			for (j=0; j < paths[depth][longestPaths[i]][0]+2 ; j++)
				paths[depth][i][j]=paths[depth][longestPaths[i]][j];
	}

	
	public void KeepOnlyLongestPaths()
	{
		longestPathsCount = 0;	
		// Every route that ties the maximum is kept. An empty collection stays empty, and
		// maxLength is not recomputed.
		for (i =0; i < routeCount; i++){
			if(paths[depth][i][1]>=priority) longestPaths[longestPathsCount++] = i; // only paths with the highest priority are kept
		}
		
		routeCount = longestPathsCount;
		for(i=0; i < longestPathsCount; i++)
			for (j=0; j < paths[depth][longestPaths[i]][0]+2 ; j++)
				paths[depth][i][j]=paths[depth][longestPaths[i]][j];		
	}
	
	/**
	 * Checks steps from position to the end of the route. A step whose squares differ by more than
	 * 13 counts as a kick, the same test as PathWay.wasKickingFrom.
	 */
	public boolean isKickingFromPosition(int position, int pathIndex)
	{		
		boolean isKicking = false;
		for(int k = position; k < paths[depth][pathIndex][0] - 1; k++)
			if (Math.abs(paths[depth][pathIndex][k+2] - paths[depth][pathIndex][k+3]) > 13)
			{
				isKicking = true;
				break;
			}		
		return isKicking;
	}

	
	
	/**
	 * Drops squares that no rule below marks as needed, building each result in layer 9 first.
	 * counter never passes j, so this also works when depth is 9.
	 */
	public void OptimalizePaths()
	{
		boolean keepPosition;
		for (int i = 0; i < routeCount; i++)
		{			
			boolean[] needed = new boolean[30];
			// The start square is always kept.
			needed[0] = true;			
			for (int j = 0; j < routeCount; j++)
			{
				if (j!=i)
				{
					for (int k = 0; ((k < paths[depth][i][0] - 1)&&(k < paths[depth][j][0] - 1))&&(paths[depth][i][k + 2] == paths[depth][j][k + 2]) ; k++)
					{
						if ((paths[depth][i][k + 2] == paths[depth][j][k + 2]) && (paths[depth][i][k + 3] != paths[depth][j][k + 3]))
						{									
							// Where two routes share squares up to k and part at the next step,
							// square k is kept so the routes stay distinguishable.
							needed[k] = true;
							break;
						}									
					}
				}
			}			
			for ( j = 1; j < paths[depth][i][0] - 1; j++) // all pieces in middle of jump loop
			{				
				int right = Math.abs(paths[depth][i][j + 2] - paths[depth][i][j + 1]);
				int left = Math.abs(paths[depth][i][j + 2] - paths[depth][i][j + 3]);									
				// A middle square is dropped here when its incoming and outgoing step lengths are
				// equal or in a 1:2 ratio. For example, 9 then 18 drops it, and 9 then 7 keeps it.
				if ((right == left) || (right == 2 * left) || (2 * right == left))
				{
				}
				else
				{
					needed[j] = true;
				}
			}			
			for ( j = 1; j < paths[depth][i][0]; j++)
			{
				int right = Math.abs(paths[depth][i][j + 2] - paths[depth][i][j + 1]);
				if (right > 13) // if piece is leaving
				{
					keepPosition = true;
					for (int k = (j + 1); k < paths[depth][i][0]; k++) // loop to end of path
					{
						right = Math.abs(paths[depth][i][k + 2] - paths[depth][i][k + 1]);
						if (needed[k])
						{
							keepPosition = false;
							break;
						} // real jump going further !!!
						else if (right > 13)
						{
							break;
						} // right leaving
					}
					// A square reached by a kick is kept unless a needed square comes at or before
					// the next kick.
					if (keepPosition) needed[j] = true;
				}
			}			
			// Squares after which the route makes no more kicks are kept.
			for (j = 1; j < paths[depth][i][0]; j++)
				if (!isKickingFromPosition( j, i))
					needed[j] = true;			
			int counter = 0;			
			for (j = 0; j < paths[depth][i][0]; j++)
			{
				if (needed[j])
				{
					paths[9][i][counter + 2] = paths[depth][i][j + 2];
					counter++;
				}
			}			
			paths[9][i][0] = counter;
			paths[9][i][1] = paths[depth][i][1];			
		}
		
		for (i = 0; i < routeCount; i++)
		{
			for (j = 0; j < paths[9][i][0]; j++)
				paths[depth][i][j + 2] = paths[9][i][j + 2];
			paths[depth][i][0] = paths[9][i][0];
			paths[depth][i][1] = paths[9][i][1];
		}		
	}
	
	/**
	 * Works per route without comparing routes. The first and last squares are always kept, and a
	 * middle square is kept when its step lengths are not equal or in a 1:2 ratio.
	 * newOptimalizedPath mirrors the row layout, so copying count plus 2 slots restores it.
	 */
	public void OptimalizePathsAI()
	{
		int counter, k, right, left;		
		for (i = 0; i < routeCount; i++)
		{
			counter = 0;
			newOptimalizedPath[1] = paths[depth][i][1];
			newOptimalizedPath[counter + 2] = paths[depth][i][2]; // first piece is always taken
			counter++;			
			for (j = 1; j < paths[depth][i][0] - 1; j++) // all pieces in middle of jump loop
			{				
				right = Math.abs(paths[depth][i][j + 2] - paths[depth][i][j + 1]);
				left = Math.abs(paths[depth][i][j + 2] - paths[depth][i][j + 3]);									
				if ((right == left) || (right == 2 * left) || (2 * right == left))
				{
					if (right > 13) // if piece is leaving
					{
						if (right == 2 * left) //pokud to sezere a v dlouhé diagoále je pole
						{	
							// Scans forward while later steps stay at half the kick length. The
							// square is kept once a later step equals the kick length, and the
							// scan stops at the end of the route.
							k=j;
							left=-999;
							while (right != left)
							{
								k++;
								left = Math.abs(paths[depth][i][k + 2] - paths[depth][i][k + 1]);	
								if (right == left)
								{								
									newOptimalizedPath[counter + 2] = paths[depth][i][j + 2]; //přidá poslední tah skoku, nikoli první.
									counter++;
									break;
								}								
								if (k >= (paths[depth][i][0] - 1)) break;							
								if (right != 2 * left) break;
							}
						}
						else
						{
							newOptimalizedPath[counter + 2] = paths[depth][i][j + 2];
							counter++;
						}
					}
				}
				else
				{
					newOptimalizedPath[counter + 2] = paths[depth][i][j + 2];
					counter++;
				}
			}						
			newOptimalizedPath[counter + 2] = paths[depth][i][paths[depth][i][0] + 1]; // last piece is always taken
			counter++;						
			newOptimalizedPath[0] = counter;			
			for (j = 0; j < newOptimalizedPath[0] + 2; j++)
				paths[depth][i][j] = newOptimalizedPath[j];						
		}				
	}
	
	public int NumberOfPaths(){
		return routeCount;
	}

	public int PriorityExpected(){
		return priority;
	}
	
	public int longestPathLength(){
		return maxLength;
	}
	
	public int LengthOfPathAtIndex(int index){
		return paths[depth][index][0];
	}
	
	public int[] PathAtIndex(int index){
		return paths[depth][index];
	}
	
	/**
	 * Writes the three counters, then all 200 by 30 values of this layer whatever routeCount is,
	 * so the record is always 6003 ints. loadPathsFromFile reads the same order. A failed write
	 * throws to the caller.
	 */
	public void savePathsToFile(DataOutputStream out) throws IOException{
		out.writeInt(routeCount);
		out.writeInt(maxLength);
		out.writeInt(priority);
		
		for (int i=0; i< 200; i++){
			for (int j=0; j< 30; j++){
				out.writeInt(paths[depth][i][j]);
			}
		} 
	}
	
	/**
	 * A stream that ends early leaves the fields partly read and throws to the caller.
	 */
	public void loadPathsFromFile(DataInputStream in) throws IOException{
		routeCount= in.readInt();
		maxLength= in.readInt();
		priority = in.readInt();
		
		for (int i=0; i< 200; i++){
			for (int j=0; j< 30; j++){
				paths[depth][i][j] = in.readInt();
			}
		} 
	}
	
	/**
	 * Uses the slot 0 count. The new PathWay keeps its default priority.
	 */
	public PathWay generatePathFromIndex(int pathIndex){ //return path seen as PathWay from path index
		res = new PathWay();
		for (int i =0; i < paths[depth][pathIndex][0]; i++) {
			res.add(paths[depth][pathIndex][i+2]);
		}
		return res;
	}
	
}

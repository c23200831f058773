/*
 * Stand-in for the device's OpenGL ES 1.1 (GL10/GL11), which has no driver here. It hands out
 * texture names, keeps the viewport and the model transforms (glTranslatef, glScalef, glRotatef,
 * glPushMatrix/glPopMatrix; the camera's glMultMatrixf and glFrustumf are left out, so corners
 * stay in world units) and answers glGetIntegerv(GL_VIEWPORT) and glGetFloatv with them. It
 * records each quad drawn (glDrawArrays of 4 vertices) with its bound texture name and its four
 * corners. Every other call does nothing.
 */
package com.garrolia.checkers.free.de;

import android.opengl.Matrix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

public class RecordingGL implements InvocationHandler
{
	/** A quad drawn: the texture name bound and corners x,y,z in strip order. */
	public static class Quad
	{
		public final int texture;
		public final float[] corners = new float[12];

		Quad(int texture)
		{
			this.texture = texture;
		}
	}

	public final List<Quad> quads = new ArrayList<Quad>();
	public final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class }, this);
	private final Deque<float[]> stack = new ArrayDeque<float[]>();
	private float[] matrix = new float[16];
	private int[] viewport = new int[4];
	private int nextTexture = 1;
	private int bound;
	private FloatBuffer vertices;

	public RecordingGL()
	{
		Matrix.setIdentityM(matrix, 0);
	}

	public Object invoke(Object proxy, Method method, Object[] a) throws Exception
	{
		if (method.getDeclaringClass() == Object.class) return method.invoke(this, a);
		switch (method.getName())
		{
		case "glGenTextures":
			for (int i = 0; i < (Integer) a[0]; i++) ((int[]) a[1])[(Integer) a[2] + i] = nextTexture++;
			break;
		case "glBindTexture": bound = (Integer) a[1]; break;
		case "glVertexPointer": if (a[3] instanceof FloatBuffer) vertices = (FloatBuffer) a[3]; break;
		case "glViewport": viewport = new int[] { (Integer) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3] }; break;
		case "glLoadIdentity": Matrix.setIdentityM(matrix, 0); break;
		case "glPushMatrix": stack.push(matrix.clone()); break;
		case "glPopMatrix": matrix = stack.pop(); break;
		case "glTranslatef": Matrix.translateM(matrix, 0, (Float) a[0], (Float) a[1], (Float) a[2]); break;
		case "glScalef": Matrix.scaleM(matrix, 0, (Float) a[0], (Float) a[1], (Float) a[2]); break;
		case "glRotatef": Matrix.rotateM(matrix, 0, (Float) a[0], (Float) a[1], (Float) a[2], (Float) a[3]); break;
		case "glGetIntegerv":
			if ((Integer) a[0] == GL11.GL_VIEWPORT && a[1] instanceof int[]) System.arraycopy(viewport, 0, a[1], (Integer) a[2], 4);
			break;
		case "glGetFloatv": if (a[1] instanceof float[]) System.arraycopy(matrix, 0, a[1], (Integer) a[2], 16); break;
		case "glDrawArrays":
			if ((Integer) a[2] == 4 && vertices != null)
			{
				Quad quad = new Quad(bound);
				float[] corner = new float[4];
				for (int i = 0; i < 4; i++)
				{
					int v = 3 * ((Integer) a[1] + i);
					Matrix.multiplyMV(corner, 0, matrix, 0, new float[] { vertices.get(v), vertices.get(v + 1), vertices.get(v + 2), 1 }, 0);
					System.arraycopy(corner, 0, quad.corners, 3 * i, 3);
				}
				quads.add(quad);
			}
			break;
		default:
			break;
		}
		Class<?> type = method.getReturnType();
		return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
	}
}

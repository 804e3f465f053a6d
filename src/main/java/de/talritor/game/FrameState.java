/*
 * Mutable per-object state with public fields and no constructor or methods, so a new instance
 * starts with all zeros and false. BaseActor's activation hooks receive one.
 */
package de.talritor.game;

public class FrameState {
    public float posX;
    public float posY;
    public float velX;
    public float velY;
    public float angle;

    public int frame;
    
    public boolean alive;
    
    public float age;
    
    public float scale;
    public float alpha;

    public float red;
    public float green;
    public float blue;

    public float lifetime;

    public int width;
    public int height;

    public int score;
    public long timestamp;
    public boolean visible;
}

/*
 * Timer task that calls the canvas's animate method on every timer tick.
 */
import java.util.TimerTask;

public final class RepaintTask extends TimerTask {
    public GameCanvas canvas;

    public RepaintTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.animate();
    }
}

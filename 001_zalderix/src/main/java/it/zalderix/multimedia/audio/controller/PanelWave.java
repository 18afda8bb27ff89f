package it.zalderix.multimedia.audio.controller;

import it.zalderix.multimedia.audio.Configuration;
import it.zalderix.multimedia.audio.utility.UtilityConvert;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

/**
 * Panel wave display wave form sampled of file open in app.
 */
public class PanelWave extends BasePanel {
	// private var class
	private int[]           streamSampled = null;
	private BufferedImage   imageWave     = null;
	private BufferedImage   imageEdit     = null;
	private BufferedImage   imageLayer    = null;
	private BufferedImage   imageResult   = null;
	private Graphics2D      g2dWave       = null;
	private Graphics2D      g2dEdit       = null;
	private Graphics2D      g2dLayer      = null;
	private Graphics2D      g2dResult     = null;
	private Color           colorLayer    = null;
	private boolean         redrawWave    = true;
	private boolean         redrawLayer   = true;
	private boolean         redrawEdit    = true;
	private int             positionCursor;
	private int             positionStartSelect;
	private int             positionEndSelect;

  /**
	 * Constructor.
	 *
	 * @param controllerAudio controller audio.
	 */
  public PanelWave(final ControllerAudio controllerAudio) {
    super(controllerAudio);

    // setting panel attribute
    super.setBackground(Configuration.DisplayWave.BACKGROUND);

    // init addEventListener
    initEvent();
  }

	// processing method, init all Listener event for Panel
	private void initEvent() {
		// One-element arrays let the anonymous listeners below change these locals, which Java
		// requires to be effectively final.
		final boolean[] mouseIsPressed      = new boolean[]{false};
		final boolean[] mouseIsDraggedPosX  = new boolean[]{false};

		super.addMouseListener(new MouseListener() {
			@Override
			public void mouseEntered(MouseEvent event) {}
			@Override
			public void mouseExited(MouseEvent event) {}
			@Override
			public void mousePressed(MouseEvent event) {
				// init select
				mouseIsPressed[0] = enablePanel;
				// Pressing arms dragging only while the panel is enabled, but the start pixel is
				// recorded either way.
				positionStartSelect = event.getPoint().x;
			}

			@Override
			public void mouseReleased(MouseEvent event) {
				// end of select: keep the selection after a drag, otherwise place the cursor
        if (mouseIsDraggedPosX[0]) {
					positionCursor    = 0;
					positionEndSelect = event.getPoint().x;
        } else {
          positionCursor = event.getPoint().x;
          positionStartSelect = 0;
          positionEndSelect = 0;
        }
				// reset drag and pressed state
				mouseIsPressed[0]       = false;
				mouseIsDraggedPosX[0]   = false;
				redrawEdit = true;

        // A frame index divided by the sample rate gives seconds: frame 22050 at 22050 Hz shows as
        // 00:01.0.
        controllerAudio.refreshComponent.setTimeStart(
                UtilityConvert.pixelToFrame(
                        positionCursor,
                        controllerAudio.processStream.getSizeStream()
                ) / controllerAudio.processStream.getAudioFormat().getSampleRate()
        );

        // refresh all components in panel.
        controllerAudio.refreshComponents();
      }

			@Override
			public void mouseClicked(MouseEvent event) {
				if (enablePanel) {
					// single click sets the position of cursor, double click removes select and cursor.
					if (event.getClickCount() == 1) {
						if (!mouseIsDraggedPosX[0]) {
              resetSelected();
							positionCursor = event.getPoint().x ;
						}
						else {
							positionCursor	= 0;
						}
					}
					else {
            resetSelected();
						positionCursor = 0;
					}
					// request redraw of edit image
					redrawEdit = true;
          controllerAudio.refreshComponent.setTimeStart(
                  UtilityConvert.pixelToFrame(
                          positionCursor,
                          controllerAudio.processStream.getSizeStream()
                  ) / controllerAudio.processStream.getAudioFormat().getSampleRate()
          );

          // refresh all components in panel.
          controllerAudio.refreshComponents();
				}
			}
		});

		super.addMouseMotionListener(new MouseMotionListener() {
			@Override
			public void mouseDragged(MouseEvent event) {
				// mouse button pressed!
				if (mouseIsPressed[0]) {
					// init select
					positionEndSelect = event.getPoint().x;
					positionCursor    = 0;
					mouseIsDraggedPosX[0] = true;
					redrawEdit      = true;
          // The cursor was just set to 0, so the start time shown is the one for pixel 0.
          controllerAudio.refreshComponent.setTimeStart(
                  UtilityConvert.pixelToFrame(
                          positionCursor,
                          controllerAudio.processStream.getSizeStream()
                  ) / controllerAudio.processStream.getAudioFormat().getSampleRate()
          );

          controllerAudio.refreshComponents();
				}
			}
			@Override
			public void mouseMoved(MouseEvent event) {
			}
		});
	}

	// processing method, check image generate process
	private void checkImage() {
		// The buffers are rebuilt only when the width changes, and each one is width by width
		// pixels. Rebuilding drops everything drawn before.
		if (imageWave == null || imageWave.getWidth() != super.getWidth()) {
			imageWave   		= new BufferedImage(super.getWidth(), super.getWidth(), BufferedImage.TYPE_INT_ARGB);
			imageEdit   		= new BufferedImage(super.getWidth(), super.getWidth(), BufferedImage.TYPE_INT_ARGB);
			imageLayer  		= new BufferedImage(super.getWidth(), super.getWidth(), BufferedImage.TYPE_INT_ARGB);
			imageResult 		= new BufferedImage(super.getWidth(), super.getWidth(), BufferedImage.TYPE_INT_ARGB);
			g2dWave       	= imageWave.createGraphics();
			g2dEdit       	= imageEdit.createGraphics();
			g2dLayer      	= imageLayer.createGraphics();
			g2dResult    		= imageResult.createGraphics();

			g2dWave.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2dWave.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
			g2dEdit.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2dEdit.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
			g2dLayer.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2dLayer.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
			g2dResult.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2dResult.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
			// The new images are blank, so the wave and edit are drawn again and the stored glass
			// colour is painted on the layer again.
			redrawWave = redrawEdit = true;
			setGlassLayer(colorLayer);
		}
	}

	// processing method, draws the wave of the displayed audio file.
	private void drawWave() {
		if (streamSampled != null && redrawWave) {
			int height      = super.getHeight();
			int width       = super.getWidth();
			// Integer halving: a height of 101 gives centre 50, and a sample value of 20 spans
			// rows 30 to 70.
			int heightCenter= height / 2;

			// reset wave image
			g2dWave.clearRect(0, 0, width, height);

			// line wave length of height and width of panel
			g2dWave.setPaint(Configuration.DisplayWave.WAVEFORM);
			// Stops at the panel width or the sample count, whichever is smaller, drawing one
			// sample per pixel column.
			for (int x = 0; x < width && x < streamSampled.length; x++) {
				int value = streamSampled[x];
				g2dWave.drawLine(x, heightCenter,x, heightCenter - value);
				g2dWave.drawLine(x, heightCenter,x, heightCenter + value);
			}

			// draw and center line on image
			g2dWave.setPaint(Configuration.DisplayWave.REFERENCE_LINE);
			g2dWave.drawLine(0, heightCenter, width, heightCenter);

			// stop process, continue display
			redrawWave = false;
		}
	}

	// processing method, draws cursor, and select.
	private void drawEdit() {
		if (streamSampled != null && redrawEdit) {
			int height          = super.getHeight();
			int width           = super.getWidth();

			// reset edit image
			g2dEdit.clearRect(0, 0, width, height);

			// draws select slide is display in panel drawwave
			if (positionStartSelect > 0 && positionEndSelect > 0) {
				// Zero means no selection, so an edge lying exactly on pixel 0 is not drawn. Start
				// and end are swapped when the drag went leftward.
				int startSelect = positionStartSelect;
				int endSelect   = positionEndSelect;
				if (positionStartSelect > positionEndSelect) {
					startSelect = positionEndSelect;
					endSelect   = positionStartSelect;
				}
				// draw selected
				int size    = endSelect - startSelect;
				g2dEdit.setPaint(Configuration.DisplayWave.SELECTED);
				g2dEdit.fillRect(startSelect, 0, size, height);
			}

			// Zero also means no cursor.
			if (positionCursor > 0) {
				// draws cursor is display in panel
				g2dEdit.setPaint(Configuration.DisplayWave.CURSOR);

				// 2 is cursor width is in center of x virtual
				g2dEdit.fillRect(positionCursor - 1, 0, 2, height);
			}

			// stop process, continue display
			redrawEdit = false;
		}
	}

	// processing method, overlay image generation.
	private BufferedImage generateImage() {
		// Creates or resizes the buffers before any Graphics2D below is used.
		this.checkImage();
		// The result is composed again only when a layer changed; otherwise the last one is shown.
		if ((streamSampled != null && (redrawWave || redrawEdit || redrawLayer)) || imageResult == null) {
			// draw of all images
			drawWave();
			drawEdit();

			// background, then the edit image, with a plain AlphaComposite
			g2dResult.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
			g2dResult.setColor(Configuration.DisplayWave.BACKGROUND);
			g2dResult.fillRect(0, 0, super.getWidth(), super.getWidth());
			g2dResult.drawImage(imageEdit, 0, 0, null);

			// drawImage glass color with AlphaComposite and LayerColor setting
			g2dResult.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
			// The half alpha stays in effect for the wave drawn next. The reset to plain SRC_OVER
			// happens before the background of the following pass.
			g2dResult.drawImage(imageLayer, 0, 0, null);

			// drawImage wave
			g2dResult.drawImage(imageWave, 0, 0, null);

			// update status of layer
			redrawLayer = false;
		}
		return imageResult;
	}

  @Override
  protected void paintComponent(final Graphics graphics) {
    super.paintComponent(graphics);

    // clear buffer graphics
    graphics.clearRect(0, 0, super.getWidth(), super.getHeight());

		// draws image to panel
    graphics.drawImage(this.generateImage(), 0, 0, null);
  }

	// getter and setter method
	public synchronized void setStreamSampled(final int[] streamSampled) {
		// Flags the wave so drawWave repaints it on the next paint.
		this.streamSampled	= streamSampled;
		redrawWave 					= true;
	}

	/**
	 * Uses g2dLayer, which exists only after checkImage has run, so this must come after the first
	 * paint. A null colour clears the layer.
	 */
	public void setGlassLayer(final Color colorLayer) {
		this.colorLayer = colorLayer;
		if (colorLayer != null) {
			g2dLayer.setPaint(colorLayer);
			g2dLayer.fillRect(0, 0, super.getWidth(), super.getHeight());
		}
		else {
			g2dLayer.clearRect(0, 0, super.getWidth(), super.getHeight());
		}
		redrawLayer = true;
	}

	public void setPositionCursor(final int positionCursor) {
		this.positionCursor = positionCursor;
		redrawEdit 					= true;
	}

	public void setPositionStartSelect(final int positionStartSelect) {
		this.positionStartSelect = positionStartSelect;
		redrawEdit							 = true;
	}

	public void setPositionEndSelect(final int positionEndSelect) {
		this.positionEndSelect  = positionEndSelect;
	}

	public int getPositionCursor() {
		return this.positionCursor;
	}

	/**
	 * Returns the smaller edge, so callers get an ordered range whatever the drag direction. For
	 * example, start 300 and end 120 give 120 here and 300 from getPositionEndSelect.
	 */
	public int getPositionStartSelect() {
		return (this.positionStartSelect > this.positionEndSelect)
                ? this.positionEndSelect : this.positionStartSelect;
	}

	public int getPositionEndSelect() {
		return (this.positionEndSelect > this.positionStartSelect)
                ? this.positionEndSelect : this.positionStartSelect;
	}

  /**
   * Does not set redrawEdit. Callers set it so the cleared selection disappears on the next paint.
   */
  public void resetSelected() {
    positionEndSelect = 0;
    positionStartSelect = 0;
  }

  /**
   * Like setGlassLayer, this needs the buffers created by checkImage.
   */
  public void clearBuffer() {
    int height = super.getHeight();
    int width = super.getWidth();

    g2dWave.clearRect(0, 0, width, height);
    g2dEdit.clearRect(0, 0, width, height);
    g2dLayer.clearRect(0, 0, width, height);
    g2dResult.clearRect(0, 0, width, height);
  }
}

/*
 * Lets the user erase parts of an image with finger strokes, then passes the result on to the
 * photo editor. The image comes from AppState or the gallery and is scaled down to fit the
 * container. It is shown as sourceCopyBitmap, while maskBitmap keeps the unerased base. Each
 * stroke is painted with transparent SRC paint onto sourceCopyBitmap through maskCanvas. Strokes
 * are kept as Paths, with their widths held in matching lists, and redrawMask rebuilds the display
 * from maskBitmap plus all undo paths, so the lists and the mask must stay in step. On apply, the
 * erased areas are carried over to the full-resolution original and stored in AppState before
 * PhotoEditorActivity starts.
 */
package stick.w.com.myapplication.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.wstick.hk.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import stick.wstick.com.myapplication.AppState;
import stick.wstick.com.myapplication.MyApplication;

import utils.AnalyticsLogger;
import utils.BitmapUtils;
import utils.BrushImageView;
import utils.PremiumUtils;
import utils.TouchImageView;

/**
 * Class activity for handling/showing background removal task
 * - Mind map:
 * + Undo related: undoWidths, undoView, undoPaths
 * + Redo related: redoWidths, redoPaths, redoView
 * + Stroke logic related: pointLimit, touchX, touchY
 */

public class BackgroundEraserActivity extends BaseActivity {

    // Data status
    private int strokeWidth;
    /**
     * Most strokes kept as undoable paths; when a new stroke would exceed it, the oldest is baked
     * into maskBitmap by saveBack and can no longer be undone.
     */
    private int undoHints = 10;
    /**
     * Brush diameter in screen pixels, kept between 20 and 170 by the width seek bar (progress 0
     * to 150, plus 20); divided by the zoom to give strokeWidth in bitmap pixels.
     */
    private float brushSize = 70;

    /**
     * Full-resolution image being edited; the bitmap on screen may be a reduced version of it.
     */
    public Bitmap originalBitmap;
    /**
     * Either a reduced copy of originalBitmap or originalBitmap itself, whichever
     * createScaledBitmap returns.
     */
    private Bitmap scaledImgBitmap;

    // Views
    private LinearLayout backgroundTopMenu;
    private RelativeLayout imageConstraintLayout;
    private ImageView undoView;
    private ImageView redoView;
    private LinearLayout previousLayout;
    private LinearLayout applyLayout;
    private SeekBar offsetSeekBar;
    private SeekBar widthSeekBar;
    private TouchImageView drawingImageView;
    private BrushImageView brushImageView;
    private ImageView galleryView;


    /**
     * Stroke in progress, in bitmap coordinates; replaced by a fresh Path each time it is stored
     * in the undo list.
     */
    private Path erasePath;

    /**
     * Request code matched in onActivityResult for the gallery chooser.
     */
    private int PICK_FROM_GALLERY = 53;

    /**
     * undoPaths and undoWidths run in parallel: index i of each describes the same stroke, so
     * every add or remove must touch both lists.
     */
    private ArrayList<Path> undoPaths = new ArrayList<Path>();
    private ArrayList<Path> redoPaths = new ArrayList<Path>();
    /**
     * Paired with the path lists in the same way; each width is in bitmap pixels, fixed at the
     * zoom when its stroke began.
     */
    private Vector<Integer> undoWidths = new Vector<Integer>();
    private Vector<Integer> redoWidths = new Vector<Integer>();

    //mask data
    private Bitmap maskBitmap;
    /**
     * Draws into sourceCopyBitmap, not maskBitmap; maskBitmap holds the base image plus any
     * strokes already baked in.
     */
    private Canvas maskCanvas;

    /**
     * Bitmap shown in drawingImageView; erased pixels are transparent here.
     */
    private Bitmap sourceCopyBitmap;
    /**
     * Output of generateResultBitmap, sized like originalBitmap.
     */
    private Bitmap resultBitmap;
    /**
     * Bounds used by createScaledBitmap; screenHeight is the image container height, not the
     * display height.
     */
    private int screenWidth;
    private int screenHeight;

    //stroke logic
    private int pointLimit = 20;
    /**
     * Move events in the current stroke, capped at pointLimit.
     */
    private int pointCount;
    /**
     * Set once a stroke reaches pointLimit moves; from then on extra fingers no longer switch the
     * gesture to pan and zoom.
     */
    private boolean overLimit;
    /**
     * True once any point of the current stroke lands inside the shown bitmap; strokes that never
     * do are not added to undo.
     */
    private boolean insideTouching;
    private float touchX;
    private float touchY;

    //offset
    private int offset = 250;
    /**
     * True only when createScaledBitmap made a smaller copy; generateResultBitmap then maps the
     * erasure back to full size.
     */
    private boolean scaled;
    private Point screenSize;

    //touch state management
    private int touchState=0; //1 == user is drawing, 2 == user is navigating image

    //intent edit
    private boolean isEditMode;
    /**
     * Registered in onCreate for the "close_all_editor" broadcast and unregistered in onDestroy.
     */
    private CloseEditorReceiver closeEditorReceiver;

    //reads the edit mode flag from the launching intent
    private void recordEditMode() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isEditMode = bundle.getBoolean("isEditMode", false);
        }
    }

    /**
     * Construct a bitmap for background removal process
     */
    private void generateResultBitmap() {

        // When the display copy was scaled down, the erasure is applied to the full-size original
        // rather than upscaling the edited pixels.
        if (scaled) {
            Bitmap tempBack = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
            Canvas bitmapCanvas = new Canvas(tempBack);

            Paint erasePaint = new Paint();
            // tempBack starts fully opaque over its whole area.
            erasePaint.setColor(Color.argb(255, 255, 255, 255));

            Rect src = new Rect(0, 0, sourceCopyBitmap.getWidth(), sourceCopyBitmap.getHeight());
            Rect dest = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());

            bitmapCanvas.drawRect(dest, erasePaint);
            // DST_OUT keeps the destination only where the source is transparent, so after the
            // next draw tempBack is opaque exactly where pixels were erased.
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // The src and dest rectangles stretch the small bitmap to the original size, e.g. from
            // 1080x810 up to 4000x3000.
            bitmapCanvas.drawBitmap(sourceCopyBitmap, src, dest, erasePaint);

            resultBitmap = null;
            this.resultBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());

            Canvas resultCanvas = new Canvas(resultBitmap);

            resultCanvas.drawBitmap(originalBitmap, 0, 0, null);

            Paint myBitmapPaint = new Paint();
            myBitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // The second DST_OUT cuts the original wherever tempBack is opaque, so the result
            // alpha is the original alpha times the edited alpha; a half-erased edge pixel keeps
            // half its opacity.
            resultCanvas.drawBitmap(tempBack, 0, 0, myBitmapPaint);

            // tempBack is only an intermediate and is recycled once used.
            if (tempBack != null && !tempBack.isRecycled()) {
                tempBack.recycle();
                tempBack = null;
            }
        } else {
            // Not scaled means sourceCopyBitmap already has the original's size, so a mutable copy
            // of it is the result.
            this.resultBitmap = null;
            resultBitmap = this.sourceCopyBitmap.copy(this.sourceCopyBitmap.getConfig(), true);
        }
    }

    /**
     * Initiate a new erase path
     *
     * @param x x-coord
     * @param y y-coord
     */
    private void startTouch(float x, float y) {

        float imageScale = getImageScale();
        float offSet = (float) this.offset;
        // The erase point sits offset pixels above the finger, matching the brush cursor, which is
        // drawn with the same offset.
        float yAfterTouchBeforeSliding = y - offSet;

        // Starting a new stroke after an undo discards everything that could have been redone.
        if (redoPaths.size() > 0) {
            clearRedoHistory();
        }

        PointF lastTouchPoint = getImageTranslation();
        double xAfterTouch = x - lastTouchPoint.x;
        double yAfterTouch = yAfterTouchBeforeSliding - lastTouchPoint.y;
        // Screen to bitmap mapping: subtract the view translation, then divide by the zoom.
        // Example: x 500, y 900, offset 250, translation (100, 50), zoom 2 gives the bitmap point
        // (200, 300).
        erasePath.moveTo((int) ((float) (xAfterTouch / ((double) imageScale))), (int) ((float) (yAfterTouch / ((double) imageScale))));

        // Keeps the stroke the same size on screen as the brush: brushSize 70 at zoom 2 gives a
        // width of 35 bitmap pixels, used for the whole stroke.
        this.strokeWidth = (int) (this.brushSize / imageScale);
    }

    /**
     * Continue last erase path with a new line
     *
     * @param x x-coord
     * @param y y-coord
     */
    private void appendTouch(Bitmap src, float x, float y) {

        // Counts moves only up to pointLimit; the 20th move sets overLimit, and the counter then
        // stays at 20.
        if (pointCount < pointLimit) {
            if (++pointCount == pointLimit) {
                overLimit = true;
            }
        }

        float imageScale = getImageScale();
        float yAfterTouchBeforeSliding = y - (float) offset;

        PointF lastTouchPoint = getImageTranslation();
        double xAfterTouch = x - lastTouchPoint.x;
        double yAfterTouch = yAfterTouchBeforeSliding - lastTouchPoint.y;

        // Same mapping as startTouch, redone on each event because translation and zoom are read
        // fresh every time.
        int pX = (int) ((float) (xAfterTouch / (double) imageScale));
        int pY = (int) ((float) (yAfterTouch / (double) imageScale));

        // The bounds exclude 0 and the full size, so a point must fall inside the bitmap edges to
        // count.
        if (!insideTouching && pX > 0 && pX < src.getWidth() && pY > 0 && pY < src.getHeight()) {
            insideTouching = true;
        }

        // The path grows with every move; drawCurrentPath repaints the whole path each time.
        erasePath.lineTo(pX, pY);

    }

    /**
     * Intent open a dialog to get image from gallery
     */
    private void getImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        PremiumUtils.showPremiumSettings();
        // The result arrives in onActivityResult under PICK_FROM_GALLERY; a cancelled chooser
        // closes this screen through goBack there.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), PICK_FROM_GALLERY);
    }

    /**
     * Adding current path to undo list, then start a new path
     */
    private void saveUndoState() {

        // At the limit, saveBack must run before the removals because it reads index 0 of both
        // lists.
        if (undoPaths.size() >= undoHints) {
            saveBack();
            undoPaths.remove(0);
            undoWidths.remove(0);
        }

        // An empty list means this is the first undoable stroke, so undo becomes available; redo
        // history was already cleared when the stroke started.
        if (undoPaths.size() == 0) {
            undoView.setEnabled(true);
            redoView.setEnabled(false);
        }

        undoWidths.add(strokeWidth);
        undoPaths.add(erasePath);
        // A new Path object is needed because the stored one now belongs to the undo list;
        // resetting it would change that saved stroke.
        erasePath = new Path();
    }

    /**
     * Applies the stroke in progress straight to the displayed bitmap; it becomes part of history
     * only through saveUndoState.
     */
    private void drawCurrentPath() {
        // Set up the paint with which to draw.
        Paint paint = new Paint();
        paint.setStrokeWidth(this.strokeWidth);
        // TRANSPARENT with SRC writes fully transparent pixels, which is the erase. maskCanvas draws
        // into sourceCopyBitmap, the bitmap on screen.
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Repainting the whole accumulated path on each move redraws earlier segments too, which
        // leaves them unchanged since they are already transparent.
        maskCanvas.drawPath(erasePath, paint);
        drawingImageView.invalidate();
    }

    /**
     * Return last translation to center of this image
     *
     * @return last translation
     */
    public PointF getImageTranslation() {
        return drawingImageView.getTransForm();
    }

    /**
     * Return last zoom applied to this image
     *
     * @return last scale
     */
    public float getImageScale() {
        return drawingImageView.getCurrentZoom();
    }

    public void initViews() {
        drawingImageView = (TouchImageView) findViewById(R.id.drawingImageView);
        brushImageView = (BrushImageView) findViewById(R.id.brushContainingView);
        backgroundTopMenu = (LinearLayout) findViewById(R.id.ll_top_bar);
        imageConstraintLayout = (RelativeLayout) findViewById(R.id.rl_image_view_container);
        undoView = (ImageView) findViewById(R.id.iv_undo);
        redoView = (ImageView) findViewById(R.id.iv_redo);
        previousLayout = (LinearLayout) findViewById(R.id.ll_previous);
        applyLayout = (LinearLayout) findViewById(R.id.llNext);
        offsetSeekBar = (SeekBar) findViewById(R.id.sb_offset);
        widthSeekBar = (SeekBar) findViewById(R.id.sb_width);
        galleryView = (ImageView) findViewById(R.id.imgGallery);

        int backgroundTopHeight = this.backgroundTopMenu.getLayoutParams().height;
        // The container fills the display height below the top bar, and that height becomes
        // screenHeight for fitting portrait images.
        this.imageConstraintLayout.getLayoutParams().height = this.screenSize.y - backgroundTopHeight;
        this.screenWidth = this.screenSize.x;
        this.screenHeight = this.imageConstraintLayout.getLayoutParams().height;
        this.undoView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                undo();
            }
        });
        this.redoView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                redo();
            }
        });
        this.previousLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        this.applyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                createCopyBitmapForCrop();
            }
        });
        this.galleryView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                getImageFromGallery();
            }
        });

        // TouchEraseListener decides for each event whether to erase or pass it to the view's pan
        // and zoom.
        this.drawingImageView.setOnTouchListener(new TouchEraseListener());
        this.widthSeekBar.setMax(150);
        // Progress is brushSize minus 20 and BrushWidthListener adds the 20 back, so the initial
        // 70 shows as 50.
        this.widthSeekBar.setProgress((int) (this.brushSize - 20));
        this.widthSeekBar.setOnSeekBarChangeListener(new BrushWidthListener());
        // Progress is used directly as the offset, 0 to 350 screen pixels.
        this.offsetSeekBar.setMax(350);
        this.offsetSeekBar.setProgress(this.offset);
        this.offsetSeekBar.setOnSeekBarChangeListener(new OffsetListener());
    }

    /*
     * redo previous undo data
     */
    public void redo() {

        // Takes the most recently undone stroke, at the end of the list, back onto the undo list.
        int start = redoPaths.size() - 1;
        if (start == -1) {
            return;
        }

        // Removing the only redo entry leaves nothing more to redo.
        if (start == 0) {
            redoView.setEnabled(false);
        }

        undoPaths.add(redoPaths.remove(start));
        undoWidths.add(redoWidths.remove(start));

        if (!undoView.isEnabled()) {
            undoView.setEnabled(true);
        }

        // Rebuilds the whole display instead of drawing just this path, so the display always
        // matches the undo list.
        redrawMask();
    }

    /**
     * Called on every image load, since saved paths refer to the previous bitmap's coordinates.
     */
    public void clearHistory() {
        undoView.setEnabled(false);
        redoView.setEnabled(false);
        undoPaths.clear();
        undoWidths.clear();
        redoPaths.clear();
        redoWidths.clear();
    }

    /*
        Clear redo history, use in case if user re-touch the view for a change after undo
     */
    public void clearRedoHistory() {
        redoView.setEnabled(false);
        redoPaths.clear();
        redoWidths.clear();
    }

    public Bitmap createScaledBitmap() {
        float originalWidth = (float) this.originalBitmap.getWidth();
        float originalHeight = (float) this.originalBitmap.getHeight();
        float boundHeight;
        float boundWidth;

        // Landscape images are fitted to the width, all others to the container height. Example:
        // 4000x3000 on a 1080-wide screen gives 1080x810 with scale 0.27.
        if (originalWidth > originalHeight) {
            boundWidth = (float) this.screenWidth;
            boundHeight = (((float) this.screenWidth) * originalHeight) / originalWidth;
        } else {
            boundHeight = (float) this.screenHeight;
            boundWidth = (((float) this.screenHeight) * originalWidth) / originalHeight;
        }

        // only scale down, never up
        if (boundWidth > originalWidth || boundHeight > originalHeight) {
            // With no reduction, scaled stays false, so generateResultBitmap uses the edited
            // bitmap as it is.
            return this.originalBitmap;
        }

        // Sizes are truncated to whole pixels.
        Bitmap scaledBitmap = Bitmap.createBitmap((int) boundWidth, (int) boundHeight, Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(scaledBitmap);
        float scale = boundWidth / originalWidth;

        Matrix matrix = new Matrix();
        // In both branches boundHeight equals originalHeight times scale, so this vertical
        // centring shift works out to about zero.
        matrix.postTranslate(0.0f, (boundHeight - (originalHeight * scale)) / 2.0f);

        // preScale after postTranslate still maps points by scaling first, then translating.
        matrix.preScale(scale, scale);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        tempCanvas.drawBitmap(this.originalBitmap, matrix, paint);
        // Set only here; loadBitmapIntoCanvas clears it before calling.
        this.scaled = true;
        return scaledBitmap;

    }

    public void loadBitmapIntoCanvas() {
        // Reset first because createScaledBitmap sets it only when it actually scales.
        this.scaled = false;

        if (this.scaledImgBitmap != null) {
            this.scaledImgBitmap.recycle();
            this.scaledImgBitmap = null;
        }
        if (this.sourceCopyBitmap != null) {
            this.sourceCopyBitmap.recycle();
            this.sourceCopyBitmap = null;
        }
        this.maskCanvas = null;
        this.scaledImgBitmap = this.createScaledBitmap();
        // maskBitmap is the unerased base that redrawMask starts from.
        this.maskBitmap = this.scaledImgBitmap.copy(Config.ARGB_8888, true);
        this.sourceCopyBitmap = Bitmap.createBitmap(this.maskBitmap.getWidth(), this.maskBitmap.getHeight(), Config.ARGB_8888);
        // All erase drawing reaches sourceCopyBitmap through this canvas.
        this.maskCanvas = new Canvas(this.sourceCopyBitmap);
        this.maskCanvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, null);
        this.drawingImageView.setImageBitmap(this.sourceCopyBitmap);
        // A new image starts with empty undo and redo lists and both buttons disabled.
        clearHistory();
        this.drawingImageView.setPan(false);
        this.brushImageView.invalidate();
    }

    public void openPhotoEditor() {
        Intent intent = new Intent(BackgroundEraserActivity.this, PhotoEditorActivity.class);
        intent.putExtra("isEditMode", isEditMode);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Any result other than OK, for any request, closes the screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_FROM_GALLERY) {
                Uri uri = dataIntent.getData();
                try {
                    this.originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    AppState.setEditBitmap(BitmapUtils.copyBitmap(originalBitmap));
                    loadBitmapIntoCanvas();
                    // The cursor starts at the display centre.
                    showBrushCursor((float) (this.screenSize.x /2), (float) (this.screenSize.y/2));
                } catch (IOException e2) {
                    e2.printStackTrace();
                    Toast.makeText(this, R.string.editor_picture_unreadable, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            goBack();
        }
    }

    /**
     * Callback handler for activity start, preinit data
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_background_eraser);

        recordEditMode();
        closeEditorReceiver = new CloseEditorReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API >= 26
            registerReceiver(closeEditorReceiver, new IntentFilter("close_all_editor"), RECEIVER_EXPORTED);
        } else {
            // API < 26
            registerReceiver(closeEditorReceiver, new IntentFilter("close_all_editor"));
        }

        this.erasePath = new Path();
        // initViews needs the screen size, so it is read first.
        this.getWindowManager().getDefaultDisplay().getSize(this.screenSize = new Point());

        initViews();

        // With no image in AppState there is nothing to edit and the screen closes; when an image
        // is passed in, the gallery button is hidden.
        if (AppState.getEditBitmap() != null) {
            this.galleryView.setVisibility(View.GONE);
            this.originalBitmap = BitmapUtils.copyBitmap(AppState.getEditBitmap());
            this.loadBitmapIntoCanvas();
            this.showBrushCursor((float) (this.screenSize.x /2), (float) (this.screenSize.y/2));
        } else {
            goBack();
        }

    }

    /**
     * Callback handler when activity is destroyed, recollect all data
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(closeEditorReceiver);
        this.redrawMask();
        // Each bitmap is recycled and nulled; the null checks cover bitmaps that were never
        // created.
        if (this.maskBitmap != null) {
            this.maskBitmap.recycle();
            this.maskBitmap = null;
        }
        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }
        if (this.scaledImgBitmap != null) {
            this.scaledImgBitmap.recycle();
            this.scaledImgBitmap = null;
        }
        if (this.sourceCopyBitmap != null) {
            this.sourceCopyBitmap.recycle();
            this.sourceCopyBitmap = null;
        }
        if (this.resultBitmap != null) {
            this.resultBitmap.recycle();
            this.resultBitmap = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsLogger analyticsLogger = MyApplication.getOrCreateInstance().getUtilities();
        String screenName = "edit_img_step_2_page";
        // A screen view is logged on every resume.
        AnalyticsLogger.logScreen(screenName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Redraw mask drawn from all undo paths
     */
    public void redrawMask() {

        // maskCanvas is null until the first image is loaded.
        if (this.maskCanvas != null) {
            // CLEAR wipes sourceCopyBitmap to transparent so no earlier erasure survives; then the
            // base image and every undo stroke are applied again in order.
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            maskCanvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, null);

            for (int i = 0; i < undoPaths.size(); i++) {
                // Each stroke uses its own stored width, not the current brush size.
                int curStrokeWidth = undoWidths.get(i);

                Paint paint = new Paint();
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setStrokeWidth((float) curStrokeWidth);

                this.maskCanvas.drawPath(undoPaths.get(i), paint);
            }
        }
        this.drawingImageView.invalidate();
    }

    /**
     * Draw the oldest undo path permanently into maskBitmap so it can leave the undo list
     */
    public void saveBack() {
        // Draws into maskBitmap rather than sourceCopyBitmap, so later redrawMask calls keep the
        // stroke after it leaves the list. saveUndoState calls this only when the lists hold at
        // least undoHints entries, so index 0 exists.
        Canvas canvas = new Canvas(this.maskBitmap);
        int pathSize = undoWidths.get(0);
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setStrokeWidth((float) pathSize);
        canvas.drawPath(this.undoPaths.get(0), paint);
    }

    public void undo() {
        int start = this.undoPaths.size() - 1;
        if (start != -1) {
            // Removing the last remaining stroke leaves nothing more to undo.
            if (start == 0) {
                this.undoView.setEnabled(false);
            }
            // The newest stroke moves to the end of the redo list, so redo restores strokes in
            // reverse order of undoing.
            this.redoPaths.add(this.undoPaths.remove(start));
            this.redoWidths.add(this.undoWidths.remove(start));
            if (!this.redoView.isEnabled()) {
                this.redoView.setEnabled(true);
            }
            redrawMask();
        }
    }

    private void createCopyBitmapForCrop() {
        // The result must be built before it is stored, and stored before the editor opens.
        generateResultBitmap();
        AppState.setEditBitmap(BitmapUtils.copyBitmap(resultBitmap));
        openPhotoEditor();
    }

    public void moveBrushCursorOffset() {
        int currentOffset = offset;
        // Shifts the cursor only by the change: an offset going from 250 to 300 moves centerY down
        // by 50 pixels.
        float offsetDelta = currentOffset - this.brushImageView.offset;
        this.brushImageView.centerY += offsetDelta;
        this.brushImageView.offset = currentOffset;
        this.brushImageView.invalidate();
    }

    public void showBrushCursor(float x, float y) {
        this.brushImageView.offset = this.offset;
        this.brushImageView.centerX = x;
        this.brushImageView.centerY = y;
        this.brushImageView.radius = this.brushSize / 2.0f;
        this.brushImageView.invalidate();
    }

    public void updateBrushRadius() {
        this.brushImageView.radius = this.brushSize / 2.0f;
        this.brushImageView.invalidate();
    }

    /* 1st seekbar event listener: set data for radius of brush when user use this
     * + Update BrushImage (brush icon)
     */
    private class BrushWidthListener implements OnSeekBarChangeListener {
        BrushWidthListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 to 150 gives a brush diameter of 20 to 170 pixels.
            brushSize = (float) (progress + 20);
            updateBrushRadius();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /* 2nd seekbar event listener: set data for brush offset when user use this
     * + Update BrushImage (brush icon)
     */
    private class OffsetListener implements OnSeekBarChangeListener {
        OffsetListener() {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            offset = progress;
            moveBrushCursorOffset();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /* Class for handling events when user use finger over the drawing view
     *
     */
    private class TouchEraseListener implements OnTouchListener {
        TouchEraseListener() {

        }

        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            // A single finger always draws; once overLimit is set, extra fingers keep drawing
            // instead of switching to pan and zoom.
            if (event.getPointerCount() == 1 || overLimit) {
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        // Other actions, such as ACTION_CANCEL, change nothing here.
                        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_POINTER_UP) {
                        } else {
                            // A stroke is saved only if this gesture was drawing and reached the
                            // bitmap; the counters are reset either way.
                            if (touchState == 1 && insideTouching) {
                                saveUndoState();
                            }
                            overLimit = false;
                            pointCount = 0;
                            touchState = 0;
                        }
                    } else if (touchState == 1) {
                        /* 
                         * User is drawing, updating existing path with new line 
                         */
                        touchX = event.getX();
                        touchY = event.getY();
                        showBrushCursor(touchX,touchY);
                        // Moves are applied only while touchState is 1; once the gesture has
                        // switched to navigation, they are ignored here.
                        appendTouch(sourceCopyBitmap, touchX, touchY);
                        drawCurrentPath();
                    }
                } else {
                    // Each new stroke starts outside the bitmap until appendTouch finds a point
                    // inside it.
                    insideTouching = false;
                    // The down event is also forwarded to the image view before drawing starts.
                    drawingImageView.onTouchEvent(event);
                    touchState=1; //user is drawing
                    pointCount = 0;
                    overLimit = false;
                    startTouch(event.getX(), event.getY());
                    showBrushCursor(event.getX(), event.getY());
                    return true;
                }
            } else {

                /* 
                 * Multi-touch before the stroke passed the point limit:
                 * Check if user already made a line, reset it if yes
                 * Otherwise use default view handler for movement/zoom
                 */
                if (pointCount > 0) {
                    // Multi-touch before the point limit: redrawMask removes the partial stroke
                    // already painted, and reset empties the path so it is never saved.
                    redrawMask();
                    erasePath.reset();
                    pointCount = 0;
                }
                drawingImageView.onTouchEvent(event);
                // Setting 2 stops later single-finger moves in this gesture from drawing.
                touchState = 2; //navigating image
            }

            // Also reached from the multi-touch branch, so navigation ends when a finger lifts.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                touchState=0;
            }
            return true;
        }
    }
}

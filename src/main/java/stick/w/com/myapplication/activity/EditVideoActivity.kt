/*
 * Plays a local video muted, lets the user pick a start and end on a range seekbar, and hands the
 * chosen range back to the caller. onCreate wires the VideoView's listeners. The prepared listener
 * sizes the seekbar and installs the range listener. Each range change replaces the shared
 * updateRunnable so the once-per-second time display stops at the range end. currentPositionMs is
 * a counter advanced by that ticker, not read from the player, and isRangeValid, set by the range
 * listener, decides whether saving returns a result.
 */
package stick.w.com.myapplication.activity

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.binding.EditVideoBinding
import app.binding.ToolbarBinding
import com.wstick.hk.R

class EditVideoActivity : BaseActivity(), View.OnClickListener {
    private var mediaPlayer:MediaPlayer = MediaPlayer()
    /**
     * Drives the one-second ticker; every start, pause and stop path removes pending posts of
     * updateRunnable before posting again, so ticks don't stack.
     */
    private val handler = Handler()
    private lateinit var binding : EditVideoBinding
    private lateinit var toolBarBinding : ToolbarBinding
    private var videoPath : String = ""
    /**
     * Advanced by exactly 1000 per tick, so it counts ticks since the last reset rather than
     * reflecting the player's real position.
     */
    private var currentPositionMs = 0 // 當前播放時間
    /**
     * Stays false until the range listener first runs, so the save button does nothing before
     * then.
     */
    private var isRangeValid = false

    private fun initToolbar() {
        toolBarBinding.ivToolbarBack.visibility = View.VISIBLE
        toolBarBinding.ivToolbarBack.setOnClickListener(this)
        toolBarBinding.tvToolbarRightText.text = getString(R.string.save_button)
        toolBarBinding.tvToolbarRightText.visibility = View.VISIBLE
        toolBarBinding.tvToolbarRightText.setOnClickListener(this)
        toolBarBinding.tvToolbarTitle.visibility = View.VISIBLE
        toolBarBinding.tvToolbarTitle.text = getString(R.string.create_new_sticker_page_title)
        toolBarBinding.tvToolbarTitle.visibility = View.VISIBLE
        toolBarBinding.tvToolbarTitle.setTypeface(null, Typeface.BOLD)
        toolBarBinding.tvToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_large_1))
    }
    /**
     * Placeholder so removeCallbacks and postDelayed have a target before onCreate assigns the
     * real ticker.
     */
    private var updateRunnable: Runnable = Runnable { emptyTask() }

    private fun emptyTask(){
        // 初始的空 Runnable
    }
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivToolbarBack -> goBack()
            R.id.tvToolbarRightText -> {
                // 只允許回傳在10s內
                if(isRangeValid){
                    // Reuses the launching intent, so any extras it arrived with go back alongside
                    // the new ones.
                    val intent = intent
                    intent.putExtra("filePath", videoPath)
                    // start and end are sent as the formatted HH:MM:SS text, not milliseconds;
                    // height and width are the VideoView's laid-out pixel size.
                    intent.putExtra("start", binding.tvMin.text.toString())
                    intent.putExtra("end", binding.tvMax.text.toString())
                    intent.putExtra("height", binding.vvVideo.height)
                    intent.putExtra("width", binding.vvVideo.width)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditVideoBinding.inflate(layoutInflater)
        toolBarBinding = binding.mainToolbar
        setContentView(binding.root)
        initToolbar()

        // A missing extra becomes an empty path.
        videoPath = intent.getStringExtra("filePath") ?: ""

        binding.vvVideo.setVideoURI(Uri.parse(videoPath))

        // 初始時間顯示
        binding.tvDuration.text = formatTime(currentPositionMs)

        // First ticker: it advances only while the view is playing and has no end bound; the range
        // listener replaces it.
        updateRunnable = Runnable {
            if (binding.vvVideo.isPlaying) {
                currentPositionMs += 1000  // 每次增加1秒 (1000毫秒)
                binding.tvDuration.text = formatTime(currentPositionMs)
                handler.postDelayed(updateRunnable, 1000)  // 每秒更新一次
            }
        }
        // Runs after the video loads, so the seekbar and its listener exist only once duration is
        // known; the seekbar max is that duration in milliseconds.
        binding.vvVideo.setOnPreparedListener { mp ->
            binding.timeRangeSeekbar.setMaxValue(binding.vvVideo.duration)

            binding.tvMax.text = formatTime(mp.duration)

            mediaPlayer = mp
            mp.setVolume(0f, 0f)
            binding.timeRangeSeekbar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
                binding.tvMin.text = formatTime(minValue.toInt())
                binding.tvMax.text = formatTime(maxValue.toInt())

                // 跳到新的起点，若正在播放则暂停
                binding.vvVideo.seekTo(minValue.toInt())
                currentPositionMs = minValue.toInt()  // 重置时间
                binding.tvDuration.text = formatTime(minValue.toInt())
                if (binding.vvVideo.isPlaying) {
                    handler.removeCallbacks(updateRunnable)
                    binding.vvVideo.pause()
                    binding.ivPlay.setImageResource(R.drawable.play)
                    ImageViewCompat.setImageTintList(
                        binding.ivPlay, ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                    )
                }
                // 更新 updateRunnable 以适应新的 minValue 和 maxValue
                updateRunnable = Runnable {
                    // Unlike the first ticker, this one doesn't check isPlaying and increments
                    // before testing the bound.
                    currentPositionMs += 1000  // 每次增加1秒
                    // Example with range 2000 to 5000: ticks show 3000 and 4000; at 5000 the else
                    // branch pauses, seeks back to 2000 and resets the display.
                    if (currentPositionMs < maxValue.toInt()) {
                        binding.tvDuration.text = formatTime(currentPositionMs)
                        handler.postDelayed(updateRunnable, 1000)
                    } else {
                        binding.vvVideo.pause()
                        binding.vvVideo.seekTo(minValue.toInt())
                        currentPositionMs = minValue.toInt()  // 重置时间
                        binding.tvDuration.text = formatTime(minValue.toInt())
                        binding.ivPlay.setImageResource(R.drawable.play)
                        ImageViewCompat.setImageTintList(
                            binding.ivPlay, ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this, R.color.white
                                )
                            )
                        )
                        handler.removeCallbacks(updateRunnable)
                    }
                }
                // Integer division makes a span of 10099 ms give 100, which passes, while 10100
                // gives 101 and fails; videos of 10000 ms or less are always valid.
                if(binding.vvVideo.duration > 10000 && (maxValue.toInt() - minValue.toInt())/100 > 100){
                    isRangeValid = false
                    // Icons swap only when the other state is showing, so repeated moves within
                    // the same state don't replay the animation.
                    if(binding.lavAlertTick.visibility == View.VISIBLE){
                        binding.lavAlertTick.visibility = View.GONE
                        binding.lavAlertWrong.visibility = View.VISIBLE
                        binding.lavAlertWrong.playAnimation()
                        binding.tvAlert.text = getString(R.string.ph_your_video_gg_)
                    }
                }else{
                    isRangeValid = true
                    if(binding.lavAlertWrong.visibility == View.VISIBLE){
                        binding.lavAlertTick.visibility = View.VISIBLE
                        binding.lavAlertWrong.visibility = View.GONE
                        binding.lavAlertTick.playAnimation()
                        binding.tvAlert.text = getString(R.string.ph_your_video_good_)
                    }
                }

            }
        }

        // 当视频播放完成时，干净地移除当前处理器并重置状态
        binding.vvVideo.setOnCompletionListener {
            // Resets the counter to 0 and restarts from the beginning of the file, not from the
            // selected range start.
            handler.removeCallbacks(updateRunnable)
            currentPositionMs = 0
            videoPath?.let {
                binding.vvVideo.setVideoURI(Uri.parse(it))  // 重新载入视频
            }
            binding.vvVideo.start()
            handler.postDelayed(updateRunnable, 1000)
        }

        // Pending ticks are removed first so resuming posts exactly one new chain.
        binding.rlPlay.setOnClickListener {
            handler.removeCallbacks(updateRunnable)
            if(binding.vvVideo.isPlaying) {
                binding.vvVideo.pause()
                binding.ivPlay.setImageResource(R.drawable.play)
            } else {
                binding.ivPlay.setImageResource(R.drawable.pause)
                binding.vvVideo.start()
                handler.postDelayed(updateRunnable, 1000)
            }
            ImageViewCompat.setImageTintList(binding.ivPlay,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
            )
        }

        binding.rlStop.setOnClickListener {
            handler.removeCallbacks(updateRunnable)
            // stopPlayback releases the loaded media, which is why the URI is set again before
            // seeking to the range start.
            binding.vvVideo.stopPlayback()
            currentPositionMs = binding.timeRangeSeekbar.selectedMinValue.toInt()

            binding.tvDuration.text = formatTime(currentPositionMs)
            videoPath?.let {
                binding.vvVideo.setVideoURI(Uri.parse(it))  // 重新载入视频
            }
            binding.vvVideo.seekTo(binding.timeRangeSeekbar.selectedMinValue.toInt())
        }
    }

    /**
     * Truncates to whole seconds; for example 3723999 ms gives 3723 s, which is 1 h, 2 min and 3
     * s, so "01:02:03".
     */
    fun formatTime(timeMs: Int): String {
        val seconds = timeMs / 1000
        val hours = seconds / 3600
        val minutes = seconds / 60 % 60
        val remainingSeconds = seconds % 60
        // String.format uses the default locale.
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
    }
}

/*
 * Handles every button on the main screen, with kind choosing the action. It can toggle blinking,
 * the shader and the panel, open other screens, or show and hide the search view. Toggle state
 * lives in MainActivity's companion flags plus the instance's isBlinkOn, so all listeners and the
 * activity share it. Screens that send text back are started through the activity's launchers,
 * with the current text as the "my_string_final" extra. BeldeRaActivity and settings are started
 * with no extra.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.activity.BannerEffectActivity
import com.brilevel.ledscroller.ledbanner.activity.MainActivity
import com.brilevel.ledscroller.ledbanner.blink.Blink
import com.brilevel.ledscroller.ledbanner.glow.GlowActivity
import com.brilevel.ledscroller.ledbanner.neon.NeonActivity
import com.brilevel.ledscroller.ledbanner.screen_full.BeldeRaActivity
import com.brilevel.ledscroller.ledbanner.setting.SettingActivity

// kind selects which button of the main screen this listener serves
class MainClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The blinkRunning value set here chooses the branch two lines down. With
                // isBlinkOn true it becomes true, so the stop branch runs. With isBlinkOn false it
                // becomes false, so a new Blink thread starts. isBlinkOn is then flipped to match.
                if (activity.isBlinkOn) { MainActivity.blinkRunning = true; activity.binding.blinkToggle.setImageResource(R.drawable.ic_toggle_off) } else { MainActivity.blinkRunning = false; activity.binding.blinkToggle.setImageResource(R.drawable.ic_toggle_on) }
                activity.isBlinkOn = !activity.isBlinkOn
                // Stopping clears blinkRunning and sleeps 210 ms on the click (main) thread. It
                // then forces textScroll visible, so the text is not left hidden.
                if (!MainActivity.blinkRunning) { MainActivity.blinkRunning = true; Thread(Blink(activity.binding.textScroll)).start() }
                else { MainActivity.blinkRunning = false; try { Thread.sleep(210) } catch (e: InterruptedException) { e.printStackTrace() }; activity.binding.textScroll.visibility = View.VISIBLE }
            }
            1 -> {
                val intent = Intent(activity, BannerEffectActivity::class.java)
                intent.putExtra("my_string_final", activity.text)
                activity.bannerLauncher.launch(intent)
            }
            2 -> {
                // Turning the shader off restores defaultTextColor. Turning it on reapplies
                // lastColor through applyShader and then calls refreshScroll.
                if (MainActivity.shaderOn) {
                    activity.binding.shaderToggle.setImageResource(R.drawable.ic_toggle_off)
                    activity.binding.textScroll.paint.shader = null
                    activity.binding.textScroll.setTextColor(activity.defaultTextColor)
                    // Changing the shader directly on the paint does not schedule a redraw, so
                    // invalidate forces one.
                    activity.binding.textScroll.invalidate()
                    MainActivity.shaderOn = false
                } else {
                    activity.binding.shaderToggle.setImageResource(R.drawable.ic_toggle_on)
                    activity.applyShader(MainActivity.lastColor)
                    MainActivity.shaderOn = true
                    activity.refreshScroll()
                }
            }
            3 -> {
                // panelVisible and the toggle icon always change together, so the icon shows the
                // panel's state.
                if (MainActivity.panelVisible) { MainActivity.panelVisible = false; activity.binding.panelLayout.visibility = View.GONE; activity.binding.panelToggle.setImageResource(R.drawable.ic_toggle_off) }
                else { activity.binding.panelLayout.visibility = View.VISIBLE; activity.binding.panelToggle.setImageResource(R.drawable.ic_toggle_on); MainActivity.panelVisible = true }
            }
            4 -> {
                activity.startActivity(Intent(activity, BeldeRaActivity::class.java))
            }
            5 -> {
                activity.startActivity(Intent(activity, SettingActivity::class.java))
            }
            6 -> {
                val intent = Intent(activity, NeonActivity::class.java)
                intent.putExtra("my_string_final", activity.text)
                activity.neonLauncher.launch(intent)
            }
            7 -> {
                val intent = Intent(activity, GlowActivity::class.java)
                intent.putExtra("my_string_final", activity.text)
                activity.glowLauncher.launch(intent)
            }
            8 -> {
                // searchView must be set by this point, or !! throws NullPointerException.
                activity.searchView!!.visibility = View.VISIBLE
                MainActivity.searchVisible = true
                activity.binding.inputLayout.editText.isSelected = true
                // A selection at the text length puts the cursor after the last character, for
                // example at 5 for "Hello".
                activity.binding.inputLayout.editText.setSelection(activity.binding.inputLayout.editText.text.length)
                activity.binding.inputLayout.editText.requestFocus()
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may
                // decline.
                inputMethodManager.showSoftInput(activity.binding.inputLayout.editText, InputMethodManager.SHOW_IMPLICIT)
            }
            // Kind 9 closes the search after refreshing the scroller and leaves the keyboard
            // alone. The else branch hides the keyboard instead and does not refresh.
            9 -> {
                activity.refreshScroll()
                activity.searchView!!.visibility = View.INVISIBLE
                MainActivity.searchVisible = false
            }
            else -> {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.binding.inputLayout.editText.windowToken, 0)
                // INVISIBLE keeps the view's layout space, unlike GONE, which the panel uses.
                activity.searchView!!.visibility = View.INVISIBLE
                MainActivity.searchVisible = false
            }
        }
    }
}

/*
 * Checks the parameter route cycle through Rpc.crud, then that the purge job empties the table
 * while an unknown job leaves it.
 */
import Rpc._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import org.junit.Assert._
import org.junit.Test

class ParameterTest {
  @Test def parametersThroughTheirRoutes(): Unit =
    crud(PARAMETER_ALL_READ, PARAMETER_READ, PARAMETER_COUNT, PARAMETER_CREATE, PARAMETER_UPDATE, PARAMETER_DELETE, """{"code":"1340"}""",
      """{"code":"1340","name":"Nitrates"}""", """{"code":"1340","name":"Nitrate"}""")

  @Test def thePurgeJobEmptiesThem(): Unit = {
    call(PARAMETER_CREATE, """{"code":"1301","name":"Temperature"}""")
    call(PARAMETER_CREATE, """{"code":"1302","name":"pH"}""")
    // An unknown job key must not purge anything; the one-second sleep gives it time to act before
    // the check.
    publishJob("referencial.job.unknown")
    Thread.sleep(1000)
    assertEquals(Set("1301", "1302"), codes(call(PARAMETER_ALL_READ)))
    publishJob(PARAMETER_JOB_PURGE)
    // The purge runs after publishJob returns, so the count is polled every 100 ms for up to 10 s.
    val deadline = System.currentTimeMillis + 10000
    while (call(PARAMETER_COUNT) != "0" && System.currentTimeMillis < deadline) Thread.sleep(100)
    assertEquals("0", call(PARAMETER_COUNT))
  }
}

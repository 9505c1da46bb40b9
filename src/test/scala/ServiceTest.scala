/*
 * Checks that PING echoes its body and that a handler failing on a non-JSON body answers error
 * 500.
 */
import Rpc._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import org.junit.Assert._
import org.junit.Test

class ServiceTest {
  @Test def pingEchoesTheMessage(): Unit = assertEquals("""{"hello":"world"}""", call(PING, """{"hello":"world"}"""))

  @Test def aFailingHandlerAnswersAnError(): Unit = assertEquals("""{"error":500}""", call(COUNTRY_READ, "not json"))
}

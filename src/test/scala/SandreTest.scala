/*
 * Checks Sandre codes, referential records that keep the user of their last write, and the full
 * method route set. It also checks synchronising methods and supports from the referential
 * server's files, and that malformed input is refused.
 */
import Rpc._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.Json

class SandreTest {
  @Test def sandreCodesAddedUpdatedListed(): Unit = {
    assertEquals("""{"insert":1}""", call(SANDRE_CODE_ADD, """{"field":"SEXE","code":"1","name":"M"}"""))
    call(SANDRE_CODE_ADD, """{"field":"SEXE","code":"2","name":"F"}""")
    assertEquals("""{"update":1}""", call(SANDRE_CODE_UPDATE, """{"field":"SEXE","code":"1","name":"Male"}"""))
    // The intersection drops names other tests may have added, but still catches a leftover "M" if
    // the update had inserted instead of replacing.
    assertEquals(Set("Male", "F"), codes(call(REFERENCIAL_SANDRE_CODE_ALL_READ), "name").intersect(Set("Male", "F", "M")))
  }

  @Test def referentialsRecordTheirUser(): Unit = {
    assertEquals("""{"insert":1}""", call(REFERENCIAL_SANDRE_CODE_ADD, """{"data":{"field":"UNITS"},"user":"ann"}"""))
    assertEquals("""{"update":1}""", call(REFERENCIAL_SANDRE_CODE_UPDATE, """{"data":{"field":"UNITS","version":"2"},"user":"eve"}"""))
    // The stored user is eve from the update, not ann from the add.
    assertEquals(Json.obj("field" -> "UNITS", "version" -> "2", "user" -> "eve"), json(REFERENCIAL_SANDRE_CODE, """{"field":"UNITS"}"""))
    assertTrue(codes(call(REFERENCIAL_SANDRE_ALL_READ), "field")("UNITS"))
  }

  @Test def methodsThroughTheirRoutes(): Unit = {
    crud(METHOD_ALL_READ, METHOD_READ, METHOD_COUNT, METHOD_CREATE, METHOD_UPDATE, METHOD_DELETE, """{"code":"M1"}""", """{"code":"M1","name":"pH"}""", """{"code":"M1","name":"pH meter"}""")
    call(METHOD_CREATE, """{"code":"M2","name":"O2"}""")
    // M2 must still exist after this, since the replace on the next line expects one update.
    assertEquals("""{"value":1}""", call(METHOD_COUNT_DELETE, """{"code":"M2"}"""))
    assertEquals("""{"update":1,"insert":0,"delete":0}""", call(METHOD_REPLACE, """{"code":"M2","replaceCode":"M3"}"""))
    assertTrue(codes(call(METHOD_ALL_READ))("M3"))
    // Purge answers how many rows it removed, so the expected value is the count read just before.
    assertEquals(s"""{"value":${call(METHOD_COUNT)}}""", call(METHOD_PURGE))
    assertEquals("0", call(METHOD_COUNT))
  }

  @Test def methodsAndSupportsSynchronised(): Unit = {
    write(referentials, "methods", """[{"code":"R1","name":"Titration"}]""")
    write(referentials, "supports", """[{"code":"3","name":"Water"},{"code":"4","name":"Sediment"}]""")
    call(SUPPORT_CREATE, """{"code":"3","name":"W"}""")
    // Without insertAndUpdate nothing is inserted, and R1 is not stored yet, so nothing is updated
    // either.
    assertEquals("""{"update":0,"insert":0}""", call(REFERENTIAL_SYNCHRONISE_METHOD, """{"field":"METHODES","user":"bob"}"""))
    // With the flag, R1 is inserted.
    assertEquals("""{"update":0,"insert":1}""", call(REFERENTIAL_SYNCHRONISE_METHOD, """{"field":"METHODES","user":"bob","insertAndUpdate":true}"""))
    // Support 3 already exists as "W", so it is updated; support 4 is new and inserted.
    assertEquals("""{"update":1,"insert":1}""", call(REFERENTIAL_SYNCHRONISE_SUPPORT, """{"field":"SUPPORTS","user":"bob","insertAndUpdate":true}"""))
    assertEquals(Json.obj("code" -> "3", "name" -> "Water"), json(SUPPORT_READ, """{"code":"3"}"""))
  }

  @Test def badInputIsRefused(): Unit = {
    assertEquals("""{"error":400}""", call(METHOD_CREATE, """{"name":"no code"}"""))
    // A synchronise request without a user is refused.
    assertEquals("""{"error":400}""", call(REFERENTIAL_SYNCHRONISE_SUPPORT, """{"field":"SUPPORTS"}"""))
  }
}

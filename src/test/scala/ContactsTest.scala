/*
 * Checks the contact-related routes through the Rpc helpers: contacts and their groups,
 * activities, countries, aquifers, hydrological entities and their lists, and per-user resources,
 * plus the error reply for invalid input.
 */
import Rpc._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

class ContactsTest {
  @Test def contactsThroughTheirRoutes(): Unit = {
    crud(CONTACT_ALL_READ, CONTACT_READ, CONTACT_COUNT, CONTACT_CREATE, CONTACT_UPDATE, CONTACT_DELETE, """{"id":1}""",
      """{"id":1,"name":"Alice","identifier":"alice"}""", """{"id":1,"name":"Alice Martin","identifier":"alice"}""")
    call(CONTACT_CREATE, """{"id":2,"name":"Bob","identifier":"bob"}""")
    call(CONTACT_CREATE, """{"id":3,"name":"Carol","identifier":"carol"}""")
    // Moves Bob from id 2 to id 4, with insert and delete fixed at 0. The identifier lookup then
    // finds him under id 4.
    assertEquals("""{"update":1,"insert":0,"delete":0}""", call(CONTACT_REPLACE, """{"id":2,"replaceId":4}"""))
    assertEquals(Json.obj("id" -> 4, "name" -> "Bob", "identifier" -> "bob"), json(CONTACT_IDENTIFIER_READ, """{"identifier":"bob"}"""))
    // The search value car should match Carol only.
    assertEquals(Set("3"), codes(call(CONTACT_TABLE_READ, """{"searchValue":"car"}"""), "id"))
    // The purge is expected to report two rows.
    assertEquals("""{"value":2}""", call(CONTACT_PURGE))
  }

  @Test def contactGroups(): Unit = {
    // Group bodies wrap the group in contactGroup, next to the member ids and the user.
    assertEquals("""{"insert":1}""", call(CONTACTGROUP_CREATE, """{"contactGroup":{"id":1,"name":"Team"},"contacts":[1,2],"user":"u"}"""))
    assertEquals(Seq(1, 2), (json(CONTACTGROUP_READ, """{"contactGroup":{"id":1},"user":"u"}""") \ "contacts").as[Seq[Int]])
    // The update replaces the member list, so listing all groups shows only [3].
    assertEquals("""{"update":1}""", call(CONTACTGROUP_UPDATE, """{"contactGroup":{"id":1,"name":"Team"},"contacts":[3],"user":"u"}"""))
    assertEquals(Seq(Seq(3)), json(CONTACTGROUP_ALL_READ).as[Seq[JsObject]].map(group => (group \ "contacts").as[Seq[Int]]))
    assertEquals("""{"value":1}""", call(CONTACTGROUP_DELETE, """{"contactGroup":{"id":1},"user":"u"}"""))
  }

  @Test def activitiesAndCountries(): Unit = {
    crud(ACTIVITY_ALL_READ, ACTIVITY_READ, ACTIVITY_COUNT, ACTIVITY_CREATE, ACTIVITY_UPDATE, ACTIVITY_DELETE, """{"code":"01"}""",
      """{"code":"01","name":"Farming"}""", """{"code":"01","name":"Crop farming"}""")
    // Countries use COUNTRY_COUNT_READ as their count key.
    crud(COUNTRY_ALL_READ, COUNTRY_READ, COUNTRY_COUNT_READ, COUNTRY_CREATE, COUNTRY_UPDATE, COUNTRY_DELETE, """{"code":"FR"}""",
      """{"code":"FR","name":"France"}""", """{"code":"FR","name":"République française"}""")
  }

  @Test def aquifers(): Unit = {
    // Aquifer codes come from the store, so the code is taken from the first listed row.
    assertEquals("""{"insert":1}""", call(AQUIFER_CREATE, """{"name":"Chalk"}"""))
    val code = (json(AQUIFER_ALL_READ).as[Seq[JsObject]].head \ "code").as[Int]
    assertEquals("""{"update":1}""", call(AQUIFER_UPDATE, s"""{"code":$code,"name":"Chalk aquifer"}"""))
    // Replace moves the aquifer to code 50, and the read and delete then use 50.
    assertEquals("""{"update":1,"insert":0,"delete":0}""", call(AQUIFER_REPLACE, s"""{"code":$code,"replaceCode":50}"""))
    assertEquals(Json.obj("code" -> 50, "name" -> "Chalk aquifer"), json(AQUIFER_READ, """{"code":50}"""))
    assertEquals("""{"value":1}""", call(AQUIFER_DELETE, """{"code":50}"""))
  }

  @Test def hydrologicalEntitiesAndTheirLists(): Unit = {
    crud(HYDROLOGICAL_ENTITY_ALL_READ, HYDROLOGICAL_ENTITY_READ, HYDROLOGICAL_ENTITY_COUNT, HYDROLOGICAL_ENTITY_CREATE,
      HYDROLOGICAL_ENTITY_UPDATE, HYDROLOGICAL_ENTITY_DELETE, """{"code":"E2"}""", """{"code":"E2","name":"Lake"}""", """{"code":"E2"}""")
    Seq("Nature" -> HYDROLOGICAL_ENTITY_NATURE_ALL_READ, "State" -> HYDROLOGICAL_ENTITY_STATE_ALL_READ, "Status" -> HYDROLOGICAL_ENTITY_STATUS_ALL_READ,
      "Structure" -> HYDROLOGICAL_ENTITY_STRUCTURE_ALL_READ, "Type" -> HYDROLOGICAL_ENTITY_TYPE_ALL_READ).foreach { case (name, key) =>
      // Seeds each list's table, named hydrologicalEntity plus the suffix, with one row whose code
      // is that suffix. For example, hydrologicalEntityNature holds code Nature.
      write(data, s"hydrologicalEntity$name", s"""[{"code":"$name"}]""")
      assertEquals(Set(name), codes(call(key)))
    }
  }

  @Test def resourcesOfAUserAndModule(): Unit = {
    assertEquals("""{"insert":1}""", call(RESOURCE_CREATE, """{"name":"Map","user":"ann","module":"GIS"}"""))
    call(RESOURCE_CREATE, """{"name":"Other","user":"bob","module":"GIS"}""")
    // Filtering by user ann and module GIS should leave out bob's row.
    val resources = json(RESOURCE_ALL_READ, """{"user":"ann","module":"GIS"}""").as[Seq[JsObject]]
    assertEquals(Seq("Map"), resources.map(row => (row \ "name").as[String]))
    val id = (resources.head \ "id").as[Int]
    // The update body carries the id beside a nested resource object.
    assertEquals("""{"update":1}""", call(RESOURCE_UPDATE, s"""{"id":$id,"resource":{"name":"Big map","user":"ann","module":"GIS"}}"""))
    assertEquals(Json.obj("id" -> id, "name" -> "Big map", "user" -> "ann", "module" -> "GIS"), json(RESOURCE_READ, s"""{"id":$id}"""))
    // The tuple runs count-delete before delete, so it counts a row that still exists.
    assertEquals(("""{"value":1}""", """{"value":1}"""), (call(RESOURCE_COUNT_DELETE, s"""{"id":$id}"""), call(RESOURCE_DELETE, s"""{"id":$id}""")))
  }

  /**
   * A contact without an id fails validation, so the reply should be the error JSON with code 400.
   */
  @Test def badInputIsRefused(): Unit = assertEquals("""{"error":400}""", call(CONTACT_CREATE, """{"name":"no id"}"""))
}
